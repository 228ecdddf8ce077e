/*
 * Mutable carrier for one battery update, tied to a device serial. It holds a state and a level
 * exactly as given, with no range check. It can be built complete or built empty and filled
 * through setters.
 */
package com.mobile.tdp2pprosdk.eventbus;

/**
 * 电池电量变化事件
 */

public class BatteryLevelChangeEvent {
    private String deviceSN;
    private int state;
    private int level; //电池电量

    /**
     * Leaves the serial null and both ints zero until the setters are called.
     */
    public BatteryLevelChangeEvent() {
    }

    public BatteryLevelChangeEvent(String deviceSN, int state, int level) {
        this.deviceSN = deviceSN;
        this.state = state;
        this.level = level;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public int getLevel() {
        return level;
    }

    public int getState() {
        return state;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setState(int state) {
        this.state = state;
    }
}
