/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.business.b2b.guliaenterprises.pojo.recghargeplan_pojo;

public class RechargePlan {
}
