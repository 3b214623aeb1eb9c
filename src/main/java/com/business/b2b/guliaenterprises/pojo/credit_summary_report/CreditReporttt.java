package com.business.b2b.guliaenterprises.pojo.credit_summary_report;

public class CreditReporttt {
}
