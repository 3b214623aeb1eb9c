/*
 * Holds one name string, and toString returns that string (or null if it was never set), so the
 * object displays as that name.
 */
package com.business.b2b.guliaenterprises.bank_list;

public class BankNames {
    String bankNames;

    public String getBankNames() {
        return bankNames;
    }

    public void setBankNames(String bankNames) {
        this.bankNames = bankNames;
    }

    @Override
    public String toString() {
        return bankNames;
    }
}
