/*
 * Serializable record of one channel's state: its parent id, number, string id, caption, status
 * and sub-status. Most accessors are synchronized on the instance, so a write by one thread is
 * seen by a later synchronized read from another.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**=================================================================.
 * @Description： ch_status对应 TDChannel
 ===================================================================*/

public class TDChannel implements Serializable
{
    /**
     * All fields default to null or 0 until set, and nothing here validates them.
     */
    private String parentId;
    private int iNum;
    private String strid;
    private int status;
    private String strCaption;
    /**
     * Unlike the other fields, subStatus is read and written without taking the instance lock.
     */
    private int subStatus;

    public synchronized String getParentId() {
        return parentId;
    }

    public synchronized int getStatus() {
        return status;
    }

    public synchronized String getStrCaption() {
        return strCaption;
    }

    public synchronized String getStrid() {
        return strid;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public synchronized int getiNum() {
        return iNum;
    }

    public synchronized void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public synchronized void setStatus(int status) {
        this.status = status;
    }

    public synchronized void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public synchronized void setStrid(String strid) {
        this.strid = strid;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public synchronized void setiNum(int iNum) {
        this.iNum = iNum;
    }
}
