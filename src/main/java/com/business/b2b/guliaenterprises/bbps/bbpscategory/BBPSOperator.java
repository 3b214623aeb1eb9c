package com.business.b2b.guliaenterprises.bbps.bbpscategory;

public class BBPSOperator {
}
