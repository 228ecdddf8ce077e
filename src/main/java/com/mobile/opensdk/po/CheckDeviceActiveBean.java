/*
 * Carries a device's activation result: active state and mode as ints, plus the activating owner's
 * nickname and ID. Plain getters and setters; unset ints read 0 and unset strings null.
 */
package com.mobile.opensdk.po;

public class CheckDeviceActiveBean {
    /**
     * 激活状态
     */
    private int active;

    /**
     * 激活方式
     */
    private int mode;

    /**
     * 激活者昵称
     */
    private String ownerCaption;

    /**
     * 激活者ID
     */
    private String ownerId;

    public int getActive() {
        return active;
    }

    public int getMode() {
        return mode;
    }

    public String getOwnerCaption() {
        return ownerCaption;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOwnerCaption(String ownerCaption) {
        this.ownerCaption = ownerCaption;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
