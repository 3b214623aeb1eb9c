package com.business.b2b.guliaenterprises.model;

import com.business.b2b.guliaenterprises.utils.Transction;

/**
 * A tile of the Dashboard's travel row.
 */
public class TravelModel extends Transction {
}
