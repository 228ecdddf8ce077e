/*
 * Holds what was read from a scanned QR code: device identifiers, a result code, the raw code
 * text, Wi-Fi and NVR flags, a product key list and type fields. Values are set one by one through
 * setters and read back unchanged; no parsing happens in this class.
 */
package com.mobile.opensdk.po;

import java.util.List;

public class QRCodeParseResult {
    private String dn;
    private String sn;
    /**
     * Stays 0 until setResultCode runs, so an unfilled result cannot be told apart from one whose
     * code really is 0.
     */
    private int resultCode;
    private String qrcode;
    private boolean wifiDevice;

    private String caption;
    private int channelCount;
    /**
     * Because the field name already starts with "is", its accessor pair is isNVR and setNVR. Keep
     * that pairing if the field is renamed, or bean-style tools may stop matching them.
     */
    private boolean isNVR;
    private String random;

    /**
     * A list here, unlike the single productKey string in ProductKey. The setter keeps the
     * caller's list by reference and the getter hands that same list back; it is null until set.
     */
    private List<String> productKey;
    private String aliPkType;
    private boolean newTypeAli;

    private int deviceType;

    public String getAliPkType() {
        return aliPkType;
    }

    public String getCaption() {
        return caption;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDn() {
        return dn;
    }

    public List<String> getProductKey() {
        return productKey;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getRandom() {
        return random;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getSn() {
        return sn;
    }

    public boolean isNVR() {
        return isNVR;
    }

    public boolean isNewTypeAli() {
        return newTypeAli;
    }

    public boolean isWifiDevice() {
        return wifiDevice;
    }

    public void setAliPkType(String aliPkType) {
        this.aliPkType = aliPkType;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setNVR(boolean NVR) {
        isNVR = NVR;
    }

    public void setNewTypeAli(boolean newTypeAli) {
        this.newTypeAli = newTypeAli;
    }

    public void setProductKey(List<String> productKey) {
        this.productKey = productKey;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setWifiDevice(boolean wifiDevice) {
        this.wifiDevice = wifiDevice;
    }
}
