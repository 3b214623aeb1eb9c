package com.business.b2b.guliaenterprises.pojo.bank_details;

public class BankDetails {
}
