package com.business.b2b.guliaenterprises.pojo.utility_bill;

public class CheckUtilityBIll {
}
