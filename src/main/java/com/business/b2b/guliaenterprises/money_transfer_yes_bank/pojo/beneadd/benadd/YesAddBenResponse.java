package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.benadd;

/**
 * Yes Bank answers with the same fields as iServ.
 */
public class YesAddBenResponse extends com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.benadd.YesAddBenResponse {
}
