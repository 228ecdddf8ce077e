/*
 * Holds one disk's id, type, count, name, size figures and state values as a private-field bean
 * whose setters store values without checks.
 */
package com.mobile.basesdk.bean;

/**
 * No toString is defined, so logging an instance shows Object's class name and hash form.
 */
public class DiskInfo {
    private int disk_id;
    private int disk_type;
    private int diskcnt;
    /**
     * disksize, diskused and diskfree are set independently, and nothing keeps them consistent.
     * Code that compares them must fill all three.
     */
    private int diskfree;
    private String diskname;
    private int disksize;
    private int diskused;
    /**
     * formatstate, sleepstate and useforbackup are plain ints. The shown code gives no particular
     * value any meaning.
     */
    private int formatstate;
    private int sleepstate;
    private int subareacnt;
    private int useforbackup;

    public int getDisk_id() {
        return this.disk_id;
    }

    public int getDisk_type() {
        return this.disk_type;
    }

    public int getDiskcnt() {
        return this.diskcnt;
    }

    public int getDiskfree() {
        return this.diskfree;
    }

    public String getDiskname() {
        return this.diskname;
    }

    public int getDisksize() {
        return this.disksize;
    }

    public int getDiskused() {
        return this.diskused;
    }

    public int getFormatstate() {
        return this.formatstate;
    }

    public int getSleepstate() {
        return this.sleepstate;
    }

    public int getSubareacnt() {
        return this.subareacnt;
    }

    public int getUseforbackup() {
        return this.useforbackup;
    }

    public void setDisk_id(int disk_id) {
        this.disk_id = disk_id;
    }

    public void setDisk_type(int disk_type) {
        this.disk_type = disk_type;
    }

    public void setDiskcnt(int diskcnt) {
        this.diskcnt = diskcnt;
    }

    public void setDiskfree(int diskfree) {
        this.diskfree = diskfree;
    }

    public void setDiskname(String diskname) {
        this.diskname = diskname;
    }

    public void setDisksize(int disksize) {
        this.disksize = disksize;
    }

    public void setDiskused(int diskused) {
        this.diskused = diskused;
    }

    public void setFormatstate(int formatstate) {
        this.formatstate = formatstate;
    }

    public void setSleepstate(int sleepstate) {
        this.sleepstate = sleepstate;
    }

    public void setSubareacnt(int subareacnt) {
        this.subareacnt = subareacnt;
    }

    public void setUseforbackup(int useforbackup) {
        this.useforbackup = useforbackup;
    }
}
