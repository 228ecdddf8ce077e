/*
 * Represents one channel under a parent device: parent id, channel number, status, channel id and
 * caption. It implements Parcelable so it can pass between Android components; writeToParcel and
 * the Parcel constructor must handle fields in the same order, and CREATOR is the hook the
 * framework uses to rebuild instances.
 */
package com.mobile.opensdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenChannel implements Parcelable {

    /**
     * 上级ID
     */
    private String parentId;

    /**
     * 通道号
     */
    private int iNum;

    /**
     * 通道状态
     */
    private int status;
    /**
     * 通道ID
     */
    private String strId;

    /**
     * 通道名称
     */
    private String strCaption;

    public OpenChannel() {
    }

    /**
     * Reads in write order parentId, iNum, strId, strCaption, status, which differs from
     * declaration order; a new field needs its read and write at the same position in both
     * methods.
     */
    public OpenChannel(Parcel in) {
        this.parentId = in.readString();
        this.iNum = in.readInt();
        this.strId = in.readString();
        this.strCaption = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 signals that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.parentId);
        dest.writeInt(this.iNum);
        dest.writeString(this.strId);
        dest.writeString(this.strCaption);
        dest.writeInt(this.status);
    }

    public static final Parcelable.Creator<OpenChannel> CREATOR = new Parcelable.Creator<OpenChannel>() {
        @Override
        public OpenChannel createFromParcel(Parcel source) {
            return new OpenChannel(source);
        }

        @Override
        public OpenChannel[] newArray(int size) {
            // Used by the framework to size arrays of parcelled channels; entries start null.
            return new OpenChannel[size];
        }
    };

    public String getParentId() {
        return this.parentId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStrCaption() {
        return this.strCaption;
    }

    public String getStrId() {
        return this.strId;
    }

    public int getiNum() {
        return this.iNum;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }
}
