/*
 * Holds a share request's user name, user id, product key, device id and connection type. Two
 * requests count as equal when they name the same device and the same user.
 */
package com.mobile.basesdk.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 请求共享设备消息接口返回对象
 */

public class RequestShareDeviceMessageBean implements Serializable {

    private String userName;
    private String userId;
    private String productKey;
    private String deviceId;
    private int deviceConnectType;

    public RequestShareDeviceMessageBean() {

    }

    /**
     * Sets only the two fields that equals compares, which is enough to build a value that matches
     * a full request for that device and user.
     */
    public RequestShareDeviceMessageBean(String deviceId, String userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Because getClass is compared, a subclass instance never equals a base-class instance.
        if (o == null || getClass() != o.getClass())
            return false;

        RequestShareDeviceMessageBean that = (RequestShareDeviceMessageBean) o;

        // TextUtils.equals treats two nulls as equal, so objects with both ids unset compare
        // equal; userName, productKey and deviceConnectType are ignored.
        return TextUtils.equals(deviceId, that.getDeviceId()) && TextUtils.equals(userId, that.getUserId());
    }

    @Override
    public int hashCode() {
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        return result;
    }

    public int getDeviceConnectType() {
        return deviceConnectType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeviceConnectType(int deviceConnectType) {
        this.deviceConnectType = deviceConnectType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
