/*
 * Describes one product entry: string keys and device type names plus two int codes, each exposed
 * by a direct getter and setter with no validation. toString lists all seven fields in declaration
 * order for log output; unset strings print as null and unset ints as 0.
 */
package com.mobile.opensdk.po;

public class ProductKey {
    private String productKey;
    /**
     * Set separately from productKey. Nothing here links the two, or requires one when the other
     * is present.
     */
    private String subProductKey;
    private String deviceType;
    private String deviceTypeCaption;
    private String caption;
    private int productType;
    private int authConfig;

    public int getAuthConfig() {
        return authConfig;
    }

    public String getCaption() {
        return caption;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeCaption() {
        return deviceTypeCaption;
    }

    public String getProductKey() {
        return productKey;
    }

    public int getProductType() {
        return productType;
    }

    public String getSubProductKey() {
        return subProductKey;
    }

    public void setAuthConfig(int authConfig) {
        this.authConfig = authConfig;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeCaption(String deviceTypeCaption) {
        this.deviceTypeCaption = deviceTypeCaption;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSubProductKey(String subProductKey) {
        this.subProductKey = subProductKey;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while the two ints are not, e.g.
        // productKey='k1', productType=2. A null string prints as 'null' inside the quotes.
        return "ProductKey{" +
                "productKey='" + productKey + '\'' +
                ", subProductKey='" + subProductKey + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceTypeCaption='" + deviceTypeCaption + '\'' +
                ", caption='" + caption + '\'' +
                ", productType=" + productType +
                ", authConfig=" + authConfig +
                '}';
    }
}
