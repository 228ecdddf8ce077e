/*
 * Describes one channel inside a preview group, linking a channel number on a host to a group and
 * a display position. Gson reads the three annotated fields from either their camelCase or
 * snake_case key and writes the camelCase one; index and name use their field names as keys.
 */
package com.mobile.opensdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupChannel implements Serializable  {

    /**
     * 通道索引号
     */
    private int index;
    /**
     * 通道名称
     */
    private String name;
    /**
     * 分组ID
     */
    @SerializedName(value = "groupId", alternate = {"group_id"})
    private String group_id;
    /**
     * 设备ID
     */
    @SerializedName(value = "hostId", alternate = {"host_id"})
    private String host_id;
    /**
     * 通道号
     */
    @SerializedName(value = "channelNo", alternate = {"channel_no"})
    private int channel_no;

    /**
     * Stays 0 when neither channelNo nor channel_no is present in the parsed JSON.
     */
    public int getChannel_no() {
        return channel_no;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getHost_id() {
        return host_id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public void setChannel_no(int channel_no) {
        this.channel_no = channel_no;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
