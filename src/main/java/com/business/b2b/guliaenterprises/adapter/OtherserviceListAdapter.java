package com.business.b2b.guliaenterprises.adapter;

/**
 * The type of a Dashboard field that nothing assigns.
 */
public class OtherserviceListAdapter {
}
