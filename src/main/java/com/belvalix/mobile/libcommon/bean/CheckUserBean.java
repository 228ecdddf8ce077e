/*
 * Carries two flags, both false until set, exposed only through plain getters and setters.
 */
package com.belvalix.mobile.libcommon.bean;

public class CheckUserBean {
    private boolean isCheckDev;    //是否需要单独验证设备
    private boolean isCheckSlave;  //是否需要单独验证分机

    public boolean isCheckDev() {
        return isCheckDev;
    }

    public boolean isCheckSlave() {
        return isCheckSlave;
    }

    public void setCheckDev(boolean checkDev) {
        isCheckDev = checkDev;
    }

    public void setCheckSlave(boolean checkSlave) {
        isCheckSlave = checkSlave;
    }
}
