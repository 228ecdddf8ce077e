/*
 * Serializable XStream binding for a BasicCap element that holds channel, alarm input and alarm
 * output counts. Without aliases, each field takes its element name from the field name, and the
 * version attribute in the sample has no field.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("BasicCap")
public class CGIBasicCapBean implements Serializable {

    /**
     * <BasicCap version="2.0">
     * <iChannelNums>1</iChannelNums>
     * <iAlarmInNums>1</iAlarmInNums>
     * <iAlarmOutNums>1</iAlarmOutNums>
     */
    private int iChannelNums;
    private int iAlarmInNums;
    private int iAlarmOutNums;

    /**
     * Getter names keep the lowercase i after get, matching the field names.
     */
    public int getiAlarmInNums() {
        return iAlarmInNums;
    }

    public int getiAlarmOutNums() {
        return iAlarmOutNums;
    }

    public int getiChannelNums() {
        return iChannelNums;
    }

    public void setiAlarmInNums(int iAlarmInNums) {
        this.iAlarmInNums = iAlarmInNums;
    }

    public void setiAlarmOutNums(int iAlarmOutNums) {
        this.iAlarmOutNums = iAlarmOutNums;
    }

    public void setiChannelNums(int iChannelNums) {
        this.iChannelNums = iChannelNums;
    }
}
