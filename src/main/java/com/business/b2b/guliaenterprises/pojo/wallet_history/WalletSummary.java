package com.business.b2b.guliaenterprises.pojo.wallet_history;

public class WalletSummary {
}
