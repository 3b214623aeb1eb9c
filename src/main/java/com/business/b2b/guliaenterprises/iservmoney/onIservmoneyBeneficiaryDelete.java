/*
 * Callback whose single method receives the id, name and rgcode strings.
 */
package com.business.b2b.guliaenterprises.iservmoney;

public interface onIservmoneyBeneficiaryDelete {
    void onYesClick(String id, String name, String rgcode);
}
