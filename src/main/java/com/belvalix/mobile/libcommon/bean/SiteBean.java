/*
 * Describes one site entry with flags for selection, expiry, activity and device or slave checks,
 * plus a string map of display values. The constructor seeds the map so those keys are present
 * from the start.
 */
package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

public class SiteBean {
    public boolean checkDev;
    public boolean checkSlave;
    public int id;
    public boolean isActive;
    public boolean isExpire;
    public boolean selected;
    /**
     * The map is public and mutable, so callers may add or overwrite keys beyond the three seeded
     * ones.
     */
    public HashMap<String, String> stringMap = new HashMap<>();

    /**
     * Putting null values means containsKey is true for roomName, projectName and account even
     * before real values arrive. On a fresh instance toString shows each of them as null.
     */
    public SiteBean() {
        stringMap.put("roomName", null);
        stringMap.put("projectName", null);
        stringMap.put("account", null);
    }

    @Override
    public String toString() {
        return "SiteBean{" +
                "id=" + id +
                ", selected=" + selected +
                ", isExpire=" + isExpire +
                ", isActive=" + isActive +
                ", checkDev=" + checkDev +
                ", checkSlave=" + checkSlave +
                ", stringMap=" + stringMap +
                '}';
    }
}
