/*
 * Carries three integers, result, diskType and diskno, through private fields with plain
 * accessors. Nothing validates them, and each stays 0 until set.
 */
package com.mobile.basesdk.bean;

public class FormatDiskConfig {
    private int result;
    private int diskType;
    private int diskno;
    public int getResult() {
        return result;
    }
    public void setResult(int result) {
        this.result = result;
    }
    public int getDiskType() {
        return diskType;
    }
    public void setDiskType(int diskType) {
        this.diskType = diskType;
    }
    public int getDiskno() {
        return diskno;
    }
    public void setDiskno(int diskno) {
        this.diskno = diskno;
    }
}
