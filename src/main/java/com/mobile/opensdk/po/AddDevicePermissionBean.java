/*
 * Holds a device's dn and its list of supported auth config codes; the setter stores the caller's
 * list itself, so later changes to it show here.
 */
package com.mobile.opensdk.po;

import java.util.ArrayList;

public class AddDevicePermissionBean {
    private String dn;
    private ArrayList<Integer> supportAuthConfig;

    public String getDn() {
        return dn;
    }

    public ArrayList<Integer> getSupportAuthConfig() {
        return supportAuthConfig;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setSupportAuthConfig(ArrayList<Integer> permissions) {
        this.supportAuthConfig = permissions;
    }
}
