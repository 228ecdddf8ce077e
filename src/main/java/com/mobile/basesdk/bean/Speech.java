/*
 * Holds one speech clip's id, name and channel number, a selection flag, an optional custom name
 * and a flag for whether custom names are supported.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 语音实体类
 */

public class Speech implements Serializable{

    private int id;
    private String name;
    private int channelNum;
    private boolean isSelect;
    private String customName;//自定义语音名称
    private boolean isSupportCustom;//是否支持自定义语音名称

    public Speech() {
    }

    /**
     * Sets only the name; id stays 0 and both flags stay false. The explicit super() call adds
     * nothing beyond the implicit one.
     */
    public Speech(String name){
        super();
        this.name = name;
    }

    /**
     * Sets id and name; channelNum stays 0 and customName stays null until they are set.
     */
    public Speech(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public String getCustomName() {
        return customName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isSupportCustom() {
        return isSupportCustom;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSupportCustom(boolean supportCustom) {
        isSupportCustom = supportCustom;
    }
}
