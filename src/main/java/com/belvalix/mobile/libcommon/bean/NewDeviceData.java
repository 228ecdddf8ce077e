/*
 * Holds one device for display: type, name, SIP account, MAC, online and favorite state, an
 * untyped payload, a show type with its home-relay unlock parameters, and two lists of Operator
 * entries. Each Operator pairs an operation type and its target item with one icon and text color
 * for the online state and another for the offline state. Each Operator also has a clickable flag.
 * Everything here is plain storage with no checks or derived values.
 */
package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.defined.DeviceOperatorType;
import com.belvalix.mobile.libcommon.params.UnlockParams;

import java.util.List;

/**
 * 信息 单独类
 */
public class NewDeviceData {
    private int deviceType;
    private String deviceName;
    private String accountSip;
    private String deviceMac;

    private boolean isOnline;
    public boolean isFavor;

    /**
     * Typed as Object, so a reader must cast it to whatever the setter stored.
     */
    private Object deviceData;

    /**
     * showType and showHomeRelay are stored as given; nothing here ties one to the other.
     */
    private int showType;
    private UnlockParams showHomeRelay;

    /**
     * Both lists stay null until set. The getters hand back the same list objects, so changes made
     * through them show up here.
     */
    private List<Operator> operatorsList;
    private List<Operator> navigatorOperatorsList;

    public static class Operator {
        /**
         * Leaves the text colors at their defaults: color_333333 online and color_cccccc offline.
         */
        public Operator(DeviceOperatorType operatorType,Object item,int iconIdOnline,int iconIdOffline,String operatorName)
        {
            this.operatorType=operatorType;
            this.item=item;
            this.iconIdOnline=iconIdOnline;
            this.iconIdOffline=iconIdOffline;
            this.operatorName=operatorName;
        }

        /**
         * Works like the shorter constructor but also sets both text colors; the argument order is
         * online, then offline.
         */
        public Operator(DeviceOperatorType operatorType,Object item,int iconIdOnline,int iconIdOffline,String operatorName
                ,int tvColorOnline,int tvColorOffline)
        {
            this.operatorType=operatorType;
            this.item=item;
            this.iconIdOnline=iconIdOnline;
            this.iconIdOffline=iconIdOffline;
            this.operatorName=operatorName;
            this.tvColorOffline=tvColorOffline;
            this.tvColorOnline=tvColorOnline;

        }

        private  DeviceOperatorType operatorType;
        private Object item;
        /**
         * Starts true for every Operator; only setCanClick changes it.
         */
        private boolean canClick=true;

        public boolean isCanClick() {
            return canClick;
        }

        public void setCanClick(boolean canClick) {
            this.canClick = canClick;
        }

        /**
         * Each visual value comes in an online form and an offline form. The tvColor values are
         * color resource ids, as their defaults show.
         */
        private int iconIdOnline;
        private int iconIdOffline;
        private String operatorName;
        private int tvColorOnline=R.color.color_333333;
        private int tvColorOffline=R.color.color_cccccc;


        public DeviceOperatorType getOperatorType() {
            return operatorType;
        }

        public Object getItem() {
            return item;
        }

        public int getIconIdOnline() {
            return iconIdOnline;
        }

        public int getIconIdOffline() {
            return iconIdOffline;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public int getTvColorOnline() {
            return tvColorOnline;
        }

        public int getTvColorOffline() {
            return tvColorOffline;
        }

        public void setOperatorType(DeviceOperatorType operatorType) {
            this.operatorType = operatorType;
        }

        public void setItem(Object item) {
            this.item = item;
        }

        public void setIconIdOnline(int iconIdOnline) {
            this.iconIdOnline = iconIdOnline;
        }

        public void setIconIdOffline(int iconIdOffline) {
            this.iconIdOffline = iconIdOffline;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setTvColorOnline(int tvColorOnline) {
            this.tvColorOnline = tvColorOnline;
        }

        public void setTvColorOffline(int tvColorOffline) {
            this.tvColorOffline = tvColorOffline;
        }
    }

    /**
     * isOnline is a primitive, so a new instance counts as offline until setOnline is called.
     */
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAccountSip() {
        return accountSip;
    }

    public void setAccountSip(String accountSip) {
        this.accountSip = accountSip;
    }

    public Object getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(Object deviceData) {
        this.deviceData = deviceData;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public UnlockParams getShowHomeRelay() {
        return showHomeRelay;
    }

    public void setShowHomeRelay(UnlockParams showHomeRelay) {
        this.showHomeRelay = showHomeRelay;
    }

    public List<Operator> getOperatorsList() {
        return operatorsList;
    }

    public void setOperatorsList(List<Operator> operatorsList) {
        this.operatorsList = operatorsList;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public List<Operator> getNavigatorOperatorsList() {
        return navigatorOperatorsList;
    }

    public void setNavigatorOperatorsList(List<Operator> navigatorOperatorsList) {
        this.navigatorOperatorsList = navigatorOperatorsList;
    }




}
