/*
 * Describes one share permission record for a device channel: the user, the permission ids, the
 * weekdays, a time window and a time zone. It can be passed between Android components either as a
 * Parcelable, through CREATOR and writeToParcel, or as a Serializable. getDefaultShareAuth builds
 * a preset record that lists every permission id and weekday.
 */
package com.mobile.tddatasdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuMShareAuth implements Serializable, Parcelable {
    private String id;
    private String userId;
    private String hostId;//设备id
    private String channelNo;//设备的通道
    private String shareAuth;//权限id
    private String shareTime;//时分～时分
    private String shareDay;//星期 1-7
    private int timeZone;//时区
    private String updateTime;


    /**
     * Reads fields in exactly the order writeToParcel writes them, eight strings with the int
     * timeZone in eighth place; adding or reordering a field means changing both methods together,
     * or values shift into the wrong fields.
     */
    protected AuMShareAuth(Parcel in) {
        id = in.readString();
        userId = in.readString();
        hostId = in.readString();
        channelNo = in.readString();
        shareAuth = in.readString();
        shareTime = in.readString();
        shareDay = in.readString();
        timeZone = in.readInt();
        updateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(hostId);
        dest.writeString(channelNo);
        dest.writeString(shareAuth);
        dest.writeString(shareTime);
        dest.writeString(shareDay);
        dest.writeInt(timeZone);
        dest.writeString(updateTime);
    }

    public AuMShareAuth() {
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and allocate
     * typed arrays for bulk unmarshalling.
     */
    public static final Creator<AuMShareAuth> CREATOR = new Creator<AuMShareAuth>() {
        @Override
        public AuMShareAuth createFromParcel(Parcel in) {
            return new AuMShareAuth(in);
        }

        @Override
        public AuMShareAuth[] newArray(int size) {
            return new AuMShareAuth[size];
        }
    };

    /**
     * 默认权限
     * @return result
     */
    public static AuMShareAuth getDefaultShareAuth(){
        // Only the permission, time window and weekday fields are filled: shareAuth lists ids 1 to
        // 8, shareTime uses the start~end hour:minute format with both ends at 00:00, and shareDay
        // lists days 1 to 7; id, userId, hostId, channelNo and updateTime stay null and timeZone
        // stays 0.
        AuMShareAuth auMShareAuth = new AuMShareAuth();
        auMShareAuth.setShareAuth("1,2,3,4,5,6,7,8");
        auMShareAuth.setShareTime("00:00~00:00");
        auMShareAuth.setShareDay("1,2,3,4,5,6,7");
        return auMShareAuth;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the content flags are 0.
        return 0;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public String getHostId() {
        return hostId;
    }

    public String getId() {
        return id;
    }

    public String getShareAuth() {
        return shareAuth;
    }

    public String getShareDay() {
        return shareDay;
    }

    public String getShareTime() {
        return shareTime;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShareAuth(String shareAuth) {
        this.shareAuth = shareAuth;
    }

    public void setShareDay(String shareDay) {
        this.shareDay = shareDay;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
