package com.business.b2b.guliaenterprises.pojo.commission_history;

public class Commision {
}
