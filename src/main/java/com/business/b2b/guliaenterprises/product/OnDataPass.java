/*
 * Callback through which a fragment reports its current selected quantity to its host.
 */
package com.business.b2b.guliaenterprises.product;

public interface OnDataPass {

    public void onDataPass(int quantity);
}
