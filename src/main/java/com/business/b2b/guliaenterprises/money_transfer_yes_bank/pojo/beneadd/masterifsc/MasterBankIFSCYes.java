package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.masterifsc;

/**
 * Yes Bank answers with the same fields as iServ.
 */
public class MasterBankIFSCYes extends com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.masterifsc.MasterBankIFSCYes {
}
