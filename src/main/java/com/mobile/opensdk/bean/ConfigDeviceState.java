package com.mobile.opensdk.bean;

/**
 * Self test or restart request (0 test, 1 restart).
 */
public class ConfigDeviceState {
    private int deal;

    public void setDeal(int deal) {
        this.deal = deal;
    }
}
