/*
 * Models a preview group owned by a user: its id, name, creation time, a use count and the list of
 * GroupChannel entries it contains. Gson accepts both naming styles for the annotated fields, so
 * the same class parses either key set; user_id and use_count keep their field names as keys.
 * Identity is the group id alone.
 */
package com.mobile.opensdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * 多目预览分组对象
 */

public class GroupInfo implements Serializable {

    /**
     * 用户ID
     */
    private String user_id;

    /**
     * 分组ID
     */
    @SerializedName(value = "groupId", alternate = {"group_id"})
    private String group_id;

    /**
     * 分组名称
     */
    @SerializedName(value = "groupName", alternate = {"group_name"})
    private String group_name;

    /**
     * 分组通道
     */
    @SerializedName(value = "channels", alternate = {"group_channels"})
    ArrayList<GroupChannel> group_channels;

    /**
     * 创建时间
     */
    @SerializedName(value = "createTime", alternate = {"add_time"})
    private long add_time;

    /**
     * Has no annotation, so its JSON key is "use_count" and it stays 0 when that key is absent.
     */
    private int use_count;

    public long getAdd_time() {
        return add_time;
    }

    public ArrayList<GroupChannel> getGroup_channels() {
        return group_channels;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getUse_count() {
        return use_count;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setGroup_channels(ArrayList<GroupChannel> group_channels) {
        this.group_channels = group_channels;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * 以group_id作为对比
     */
    @Override
    public boolean equals(Object o) {
        // Two groups with the same group_id are equal even if their names or channels differ, so a
        // HashSet keeps only the first of two entries sharing id "a"; the getClass check keeps
        // subclasses from matching.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupInfo groupInfo = (GroupInfo) o;
        return Objects.equals(group_id, groupInfo.group_id);
    }

    @Override
    public int hashCode() {
        // Hashes only group_id, which keeps hashCode consistent with equals.
        return Objects.hash(group_id);
    }
}
