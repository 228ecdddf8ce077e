package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * What a device lets the logged-on user do, and what it supports, as learnt after logon.
 */
public class TDDeviceAuth implements Serializable {
    private boolean adminAuth;
    private boolean talkEnable;
    /**
     * 1 when the device searches its recordings by day.
     */
    private int dayRecordEnable;
    private boolean oneHoleEnable;
    private int lightEnable;
    private int secretType;
    private boolean newWgProtocol;
    /**
     * The ability list "a:b:c:...", one 0/1 value a permission (TDCommon.getAblity); the second is
     * two-way talk.
     */
    private String strAblity;

    public boolean isAdminAuth() {
        return adminAuth;
    }

    public void setAdminAuth(boolean adminAuth) {
        this.adminAuth = adminAuth;
    }

    public boolean isTalkEnable() {
        return talkEnable;
    }

    public void setTalkEnable(boolean talkEnable) {
        this.talkEnable = talkEnable;
    }

    public int isDayRecordEnable() {
        return dayRecordEnable;
    }

    public void setDayRecordEnable(int dayRecordEnable) {
        this.dayRecordEnable = dayRecordEnable;
    }

    public boolean isOneHoleEnable() {
        return oneHoleEnable;
    }

    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }

    public void setSecretType(int secretType) {
        this.secretType = secretType;
    }

    public void setNewWgProtocol(boolean newWgProtocol) {
        this.newWgProtocol = newWgProtocol;
    }

    public String getStrAblity() {
        return strAblity;
    }

    /**
     * Stores the ability list with the device's encryption type and protocol flag; the list's
     * second value, when it is a number, decides two-way talk (1 allows it).
     */
    public void setStrAblity(String strAblity, int secretType, boolean newWgProtocol) {
        this.strAblity = strAblity;
        this.secretType = secretType;
        this.newWgProtocol = newWgProtocol;
        if (strAblity == null) {
            return;
        }
        String[] values = strAblity.split(":");
        if (values.length > 1) {
            try {
                talkEnable = Integer.parseInt(values[1].trim()) == 1;
            } catch (NumberFormatException e) {
                // not a number: talk keeps its current value
            }
        }
    }
}
