package com.business.b2b.guliaenterprises.pojo.operator;

public class OperatorListServer {
}
