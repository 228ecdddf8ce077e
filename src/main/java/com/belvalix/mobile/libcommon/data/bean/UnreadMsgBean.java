/*
 * Two unread counters, activities_num and messages_num, that Gson decodes as ints; a missing key
 * leaves 0, and a non-numeric value fails the decode.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class UnreadMsgBean {
    @SerializedName("activities_num")
    private int activitiesNum;
    @SerializedName("messages_num")
    private int messagesNum;

    public int getActivitiesNum() {
        return activitiesNum;
    }

    public int getMessagesNum() {
        return messagesNum;
    }

    public void setActivitiesNum(int activitiesNum) {
        this.activitiesNum = activitiesNum;
    }

    public void setMessagesNum(int messagesNum) {
        this.messagesNum = messagesNum;
    }
}
