/*
 * A mutable holder that pairs an int image id with a text label; both stay unset until their
 * setters are called, and it has no logic of its own.
 */
package com.business.b2b.guliaenterprises.utils;

/**
 * A Dashboard tile: its icon and label.
 */
public class Transction {

    private int imageID;
    private String status;

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
