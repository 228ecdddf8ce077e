/*
 * Holds a disk query reply: a result code (0 means OK and other values give the failure reason in
 * the field comment), a disk count and an array of DiskInfo entries.
 */
package com.mobile.common.po;

import com.mobile.basesdk.bean.DiskInfo;

public class DiskConfig {
    private int result;   // 0: OK 1: 用户权限不够 2: 从SPI获取信息失败

    private int diskcnt; //磁盘的个数
    private DiskInfo[] diskInfo;

    /**
     * The array length is not tied to diskcnt here, so bound loops by the array itself.
     */
    public DiskInfo[] getDiskInfo() {
        return diskInfo;
    }

    public int getDiskcnt() {
        return diskcnt;
    }

    public int getResult() {
        return result;
    }

    public void setDiskInfo(DiskInfo[] diskInfo) {
        this.diskInfo = diskInfo;
    }

    public void setDiskcnt(int diskcnt) {
        this.diskcnt = diskcnt;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
