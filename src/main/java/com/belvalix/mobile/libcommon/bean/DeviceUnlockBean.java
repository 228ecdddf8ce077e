/*
 * Bundles what one unlock action carries: the unlock parameters, the relay order and type, the
 * target lock device and a trace id. All of them are set and read through accessors with no
 * checks.
 */
package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.libcommon.params.UnlockParams;

public class DeviceUnlockBean {
    private UnlockParams unlockParams;
    private int relayOrder;
    private String  relayType;
    private LockDeviceBean lockDev;

    /**
     * Carried as given; nothing here creates or checks it.
     */
    private String traceId;

    /**
     * Includes every field and nests the toString of UnlockParams and LockDeviceBean, so one log
     * line shows the whole request.
     */
    @Override
    public String toString() {
        return "DeviceUnlockBean{" +
                "unlockParams=" + unlockParams +
                ", relayOrder=" + relayOrder +
                ", relayType='" + relayType + '\'' +
                ", lockDev=" + lockDev +
                ", traceId='" + traceId + '\'' +
                '}';
    }

    public LockDeviceBean getLockDev() {
        return lockDev;
    }

    public int getRelayOrder() {
        return relayOrder;
    }

    public String  getRelayType() {
        return relayType;
    }

    public String getTraceId() {
        return traceId;
    }

    public UnlockParams getUnlockParams() {
        return unlockParams;
    }

    public void setLockDev(LockDeviceBean lockDev) {
        this.lockDev = lockDev;
    }

    public void setRelayOrder(int relayOrder) {
        this.relayOrder = relayOrder;
    }

    public void setRelayType(String  relayType) {
        this.relayType = relayType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUnlockParams(UnlockParams unlockParams) {
        this.unlockParams = unlockParams;
    }
}
