/*
 * Wraps an OpenHost with a nullable online state and a favorite flag, and can be sent through a
 * Parcel. Only the online state and the OpenHost are written, so isFavor comes back false after
 * unparceling.
 */
package com.belvalix.mobile.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.opensdk.bean.OpenHost;

public class Host implements Parcelable {


    private OpenHost deviceInfo;
    private Boolean isOnline;
    public boolean isFavor = false;

    public Host() {
    }

    public OpenHost getDeviceInfo() {
        return deviceInfo;
    }

    public Boolean getOnline() {
        return isOnline;
    }

    public void setDeviceInfo(OpenHost deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    /**
     * Reads in the same order that writeToParcel writes. Byte 0 gives null, 1 gives true, and any
     * other value, such as 2, gives false.
     */
    protected Host(Parcel in) {
        if (in == null) {
            return;
        }
        byte tmpIsOnline = in.readByte();
        isOnline = tmpIsOnline == 0 ? null : tmpIsOnline == 1;
        deviceInfo = in.readParcelable(OpenHost.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            return;
        }
        // Encodes the three states of the Boolean in one byte: null as 0, true as 1, false as 2.
        dest.writeByte((byte) (isOnline == null ? 0 : isOnline ? 1 : 2));
        dest.writeParcelable(deviceInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Host> CREATOR = new Creator<Host>() {
        @Override
        public Host createFromParcel(Parcel in) {
            return new Host(in);
        }

        @Override
        public Host[] newArray(int size) {
            return new Host[size];
        }
    };

    public static Creator<Host> getCREATOR() {
        return CREATOR;
    }
}
