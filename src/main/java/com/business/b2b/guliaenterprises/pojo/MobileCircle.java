/*
 * Holds a mobile circle name and its ID as plain strings, with toString giving the name alone.
 */
package com.business.b2b.guliaenterprises.pojo;

public class MobileCircle {

    String circle;
    String cirlceID;

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCirlceID() {
        return cirlceID;
    }

    public void setCirlceID(String cirlceID) {
        this.cirlceID = cirlceID;
    }

    /**
     * Returns only the name, so any list or spinner that renders items through toString shows the
     * circle name and never the ID.
     */
    @Override
    public String toString() {
        return circle;
    }

}
