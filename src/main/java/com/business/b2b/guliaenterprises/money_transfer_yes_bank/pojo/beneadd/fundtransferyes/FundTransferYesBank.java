package com.business.b2b.guliaenterprises.money_transfer_yes_bank.pojo.beneadd.fundtransferyes;

/**
 * Yes Bank answers with the same fields as iServ.
 */
public class FundTransferYesBank extends com.business.b2b.guliaenterprises.iservmoney.pojo.beneadd.fundtransferyes.FundTransferYesBank {
}
