package com.mobile.opensdk.bean;

/**
 * Video flip setting of a channel.
 */
public class ConfigVideoFlip {
    private long flip;

    public void setFlip(long flip) {
        this.flip = flip;
    }
}
