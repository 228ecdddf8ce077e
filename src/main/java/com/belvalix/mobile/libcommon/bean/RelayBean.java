/*
 * Plain holder for one relay's public fields: its id, name, DTMF, int flags and status, a device
 * MAC, a favourite flag and a bonded lock.
 */
package com.belvalix.mobile.libcommon.bean;

public class RelayBean {
    public String door_name;
    public String dtmf;
    public int enable;
    public int relay_id;
    public int show_home;
    public int show_talking;
    public int relay_status;
    public String type;
    public String deviceMac;
    public boolean isFavor;
    public LockDeviceBean bonded_lock;
}
