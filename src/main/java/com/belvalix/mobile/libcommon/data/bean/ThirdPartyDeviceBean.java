/*
 * Models the third-party device section of a user configuration as three lists, of locks, cameras
 * and BSI lock entries, each decoded by Gson from its JSON array into a nested static bean. The
 * outer class only holds the list references; callers walk a list and read each element's getters.
 * A list key missing from the JSON leaves that list null rather than empty, so check for null
 * before iterating. Several nested fields have initialisers that act as defaults: Gson builds
 * these classes through their implicit no-argument constructors, so a default survives whenever
 * the matching key is absent.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A shallow Object clone would share the three list objects with the original, so a change made to
 * a list through one is seen through the other.
 */
public class ThirdPartyDeviceBean implements Cloneable{
    @SerializedName("lock_dev_list")
    private List<LockDevListBean> lockDevList;//锁设备列表
    @SerializedName("camera_dev_list")
    private List<CameraDevListBean> cameraDevList;//camera设备列表
    @SerializedName("bsi_lock_list")
    private List<BsiLockListBean> bsiLockList;//BSI门锁配置信息


    public List<BsiLockListBean> getBsiLockList() {
        return bsiLockList;
    }

    public List<CameraDevListBean> getCameraDevList() {
        return cameraDevList;
    }

    public List<LockDevListBean> getLockDevList() {
        return lockDevList;
    }

    public void setBsiLockList(List<BsiLockListBean> bsiLockList) {
        this.bsiLockList = bsiLockList;
    }

    public void setCameraDevList(List<CameraDevListBean> cameraDevList) {
        this.cameraDevList = cameraDevList;
    }

    public void setLockDevList(List<LockDevListBean> lockDevList) {
        this.lockDevList = lockDevList;
    }

    /**
     * One BSI lock entry; every field is a plain copy of its JSON value with no initialiser, so a
     * missing string is null and a missing type is 0.
     */
    public static class BsiLockListBean{
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("brand")
        private String brand;//品牌
        @SerializedName("mac")
        private String mac;//锁mac
        @SerializedName("ble_id")
        private String bleId;
        @SerializedName("ble_pwd")
        private String blePwd;
        @SerializedName("location")
        private String location;
        /**
         * Declared int, so a non-numeric JSON value here makes Gson fail the whole decode, not
         * just this field.
         */
        @SerializedName("type")
        private int type;

        public String getBleId() {
            return bleId;
        }

        public String getBlePwd() {
            return blePwd;
        }

        public String getBrand() {
            return brand;
        }

        public String getLocation() {
            return location;
        }

        public String getMac() {
            return mac;
        }

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setBleId(String bleId) {
            this.bleId = bleId;
        }

        public void setBlePwd(String blePwd) {
            this.blePwd = blePwd;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * One camera entry; the port is stored as a string, so nothing here parses it or checks its
     * range.
     */
    public static class CameraDevListBean{

        @SerializedName("location")
        private String location;
        @SerializedName("uuid")
        private String uuid;
        /**
         * Defaults to 1 when is_need_monitor is absent, where an uninitialised int would be 0; an
         * explicit JSON 0 replaces the default.
         */
        @SerializedName("is_need_monitor")
        private int isNeedMonitor=1;
        @SerializedName("password")
        private String password;
        @SerializedName("rtsp_url")
        private String rtspUrl;
        /**
         * Here bonded_device is a single string, whereas a lock entry reads bonded_devices into an
         * object holding a mac and a relay id.
         */
        @SerializedName("bonded_device")
        private String bondedDevice;
        @SerializedName("username")
        private String username;
        @SerializedName("port")
        private String port;

        public String getBondedDevice() {
            return bondedDevice;
        }

        public int getIsNeedMonitor() {
            return isNeedMonitor;
        }

        public String getLocation() {
            return location;
        }

        public String getPassword() {
            return password;
        }

        public String getPort() {
            return port;
        }

        public String getRtspUrl() {
            return rtspUrl;
        }

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public void setBondedDevice(String bondedDevice) {
            this.bondedDevice = bondedDevice;
        }

        public void setIsNeedMonitor(int isNeedMonitor) {
            this.isNeedMonitor = isNeedMonitor;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setRtspUrl(String rtspUrl) {
            this.rtspUrl = rtspUrl;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    public static class LockDevListBean{
        private String brand;
        private int type;
        private String uuid;
        private String location;
        private int status;
        /**
         * The connected and active_status fields are strings defaulting to "1", while door_status,
         * grade and pay_active are ints defaulting to 2, 3 and 1; each default holds only when its
         * key is missing, and any explicit value, even "0" or 0, replaces it.
         */
        @SerializedName("connected")
        private String connected="1";
        @SerializedName("bonded_devices")
        private BondedDevicesBean bondedDevices;
        @SerializedName("door_status")
        private int doorStatus=2;
        @SerializedName("active_status")
        private String activeStatus="1";
        private int grade=3;
        @SerializedName("iq_uuid")
        private String iqUuid;
        @SerializedName("pay_active")
        private int payActive=1;

        public String getActiveStatus() {
            return activeStatus;
        }


        public BondedDevicesBean getBondedDevices() {
            return bondedDevices;
        }

        public String getBrand() {
            return brand;
        }


        public int getDoorStatus() {
            return doorStatus;
        }

        public int getGrade() {
            return grade;
        }

        public String getIqUuid() {
            return iqUuid;
        }

        public String getLocation() {
            return location;
        }

        public int getPayActive() {
            return payActive;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * Despite the is prefix this returns the stored String, not a boolean; with no connected
         * key in the JSON it yields "1".
         */
        public String isConnected() {
            return connected;
        }

        public void setActiveStatus(String activeStatus) {
            this.activeStatus = activeStatus;
        }

        public void setBondedDevices(BondedDevicesBean bondedDevices) {
            this.bondedDevices = bondedDevices;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setConnected(String connected) {
            this.connected = connected;
        }

        public void setDoorStatus(int doorStatus) {
            this.doorStatus = doorStatus;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setIqUuid(String iqUuid) {
            this.iqUuid = iqUuid;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPayActive(int payActive) {
            this.payActive = payActive;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * The object read from bonded_devices: a mac string and an int relay id, which is 0 when
         * relay_id is absent.
         */
        public static class BondedDevicesBean {
            private String mac;
            @SerializedName("relay_id")
            private int relayId;

            public String getMac() {
                return mac;
            }

            public int getRelayId() {
                return relayId;
            }
            public void setMac(String mac) {
                this.mac = mac;
            }

            public void setRelayId(int relayId) {
                this.relayId = relayId;
            }

        }
    }
}
