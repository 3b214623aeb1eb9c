package com.business.b2b.guliaenterprises.pojo.recharge_history;

public class RechargeHistory {
}
