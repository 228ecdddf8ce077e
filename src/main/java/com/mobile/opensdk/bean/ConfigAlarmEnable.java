/*
 * Pairs an alarm type with an enable value; both are public long fields, the int setters widen
 * their argument, and the getters box the value into a Long.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * 报警布防bean
 */
public class ConfigAlarmEnable implements Serializable {
    public long type = 0;
    public long enable = 0;

    public Long getType() {
        return type;
    }

    public Long getEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "ConfigAlarmEnable [type=" + type + ", enable=" + enable + "]";
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setType(int type) {
        this.type = type;
    }
}
