package com.business.b2b.guliaenterprises.pojo.billing_history;

public class BillingHistorySummary {
}
