/*
 * Holds one device record: id, caption, owner caption, creation time, connection type, device
 * type, serial number and password. It is Parcelable, so the Parcel constructor and writeToParcel
 * form a pair that must stay in step, and CREATOR rebuilds instances for the framework. Getters
 * and setters are plain field access.
 */
package com.mobile.opensdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备信息
 */
public class OpenHost implements Parcelable {

    /**
     * 主机ID
     */
    private String strId;

    /**
     * 主机名称
     */
    private String strCaption;

    /**
     * 主人名称
     */
    private String ownerCaption = "";

    /**
     * 设备创建时间
     */
    private long createTime;

    /**
     * 设备连接方式
     */
    private int connectType;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * 序列号
     */
    private String sn;
    /**
     * 密码
     */
    private String password;

    public OpenHost() {

    }

    /**
     * Reads the eight fields in exactly the order writeToParcel writes them (strId, strCaption,
     * ownerCaption, createTime, connectType, deviceType, sn, password); a mismatch would shift
     * every later value, e.g. reading a long where an int was written.
     */
    public OpenHost(Parcel in) {
        this.strId = in.readString();
        this.strCaption = in.readString();
        // The "" default does not survive parcelling a null: if ownerCaption was set to null
        // before writing, readString gives back null here.
        this.ownerCaption = in.readString();
        this.createTime = in.readLong();
        this.connectType = in.readInt();
        this.deviceType = in.readInt();
        this.sn = in.readString();
        this.password = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.strId);
        dest.writeString(this.strCaption);
        dest.writeString(this.ownerCaption);
        dest.writeLong(this.createTime);
        dest.writeInt(this.connectType);
        dest.writeInt(this.deviceType);
        dest.writeString(this.sn);
        // The password goes into the parcel alongside the other fields, so it travels wherever the
        // parcel does.
        dest.writeString(this.password);
    }

    public static final Parcelable.Creator<OpenHost> CREATOR = new Parcelable.Creator<OpenHost>() {
        @Override
        public OpenHost createFromParcel(Parcel source) {
            return new OpenHost(source);
        }

        @Override
        public OpenHost[] newArray(int size) {
            return new OpenHost[size];
        }
    };

    public int getConnectType() {
        return this.connectType;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getOwnerCaption() {
        return this.ownerCaption;
    }

    public String getPassword() {
        return this.password;
    }

    public String getSn() {
        return this.sn;
    }

    public String getStrCaption() {
        return this.strCaption;
    }

    public String getStrId() {
        return this.strId;
    }

    public void setConnectType(int connectType) {
        this.connectType = connectType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setOwnerCaption(String ownerCaption) {
        this.ownerCaption = ownerCaption;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }
}
