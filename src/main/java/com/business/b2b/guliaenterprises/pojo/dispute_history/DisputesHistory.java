package com.business.b2b.guliaenterprises.pojo.dispute_history;

public class DisputesHistory {
}
