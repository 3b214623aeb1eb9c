package com.business.b2b.guliaenterprises.pojo.payment_request_history;

public class PaymentRequestHistory {
}
