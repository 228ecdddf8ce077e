/*
 * Holds a version string, a needUpdate flag, a device type, a channel count and a kernel
 * description. It also holds a type, version and description for each of ie, wg and ui. Fields are
 * public and also have accessors whose names differ from the fields. toString prints all fourteen
 * values in one line.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class DeviceVersion implements Serializable {
    /**
     * All fields are public, so code can read or write them directly without the accessors. Both
     * routes reach the same storage.
     */
    public int channelCount;
    public int dev_type;
    public String ieDescription;
    public int ie_type;
    public String ie_version;
    public String kernelDescription;
    public boolean needUpdate;
    public String uiDescription;
    public int ui_type;
    public String ui_version;
    public String version;
    public String wgDescription;
    public int wg_type;
    public String wg_version;

    public int getChannelCount() {
        return this.channelCount;
    }

    /**
     * dev_type keeps its underscore in getDev_type and setDev_type. The other underscored fields
     * use camel-case accessors.
     */
    public int getDev_type() {
        return this.dev_type;
    }

    public String getIeDescription() {
        return this.ieDescription;
    }

    /**
     * Accessor names drop the field's underscore: getIeType returns ie_type. When tracing uses,
     * search for both spellings.
     */
    public int getIeType() {
        return this.ie_type;
    }

    public String getIeVersion() {
        return this.ie_version;
    }

    public String getKernelDescription() {
        return this.kernelDescription;
    }

    public String getUiDescription() {
        return this.uiDescription;
    }

    public int getUiType() {
        return this.ui_type;
    }

    public String getUiVersion() {
        return this.ui_version;
    }

    /**
     * needUpdate is exposed as getUpdate and setUpdate, so bean introspection sees a boolean
     * property named update rather than needUpdate.
     */
    public boolean getUpdate() {
        return this.needUpdate;
    }

    public String getVersion() {
        return this.version;
    }

    public String getWgDescription() {
        return this.wgDescription;
    }

    public int getWgType() {
        return this.wg_type;
    }

    public String getWgVersion() {
        return this.wg_version;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public void setIeDescription(String ieDescription) {
        this.ieDescription = ieDescription;
    }

    public void setIeType(int ie_type) {
        this.ie_type = ie_type;
    }

    public void setIeVersion(String ie_version) {
        this.ie_version = ie_version;
    }

    public void setKernelDescription(String kernelDescription) {
        this.kernelDescription = kernelDescription;
    }

    public void setUiDescription(String uiDescription) {
        this.uiDescription = uiDescription;
    }

    public void setUiType(int ui_type) {
        this.ui_type = ui_type;
    }

    public void setUiVersion(String ui_version) {
        this.ui_version = ui_version;
    }

    public void setUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWgDescription(String wgDescription) {
        this.wgDescription = wgDescription;
    }

    public void setWgType(int wg_type) {
        this.wg_type = wg_type;
    }

    public void setWgVersion(String wg_version) {
        this.wg_version = wg_version;
    }

    @Override
    public String toString() {
        // The flag and four type codes are appended first, then the quoted strings.
        StringBuilder sBuilder = new StringBuilder("DeviceVersion{needUpdate=");
        sBuilder.append(this.needUpdate).append(", dev_type=").append(this.dev_type).append(", ie_type=")
                .append(this.ie_type).append(", wg_type=").append(this.wg_type).append(", ui_type=")
                .append(this.ui_type).append(", version='");
        sBuilder.append(this.version).append('\'').append(", ie_version='");
        sBuilder.append(this.ie_version).append('\'').append(", wg_version='");
        sBuilder.append(this.wg_version).append('\'').append(", ui_version='");
        sBuilder.append(this.ui_version).append('\'').append(", kernelDescription='");
        sBuilder.append(this.kernelDescription).append('\'').append(", ieDescription='");
        sBuilder.append(this.ieDescription).append('\'').append(", wgDescription='");
        sBuilder.append(this.wgDescription).append('\'').append(", uiDescription='");
        sBuilder.append(this.uiDescription).append('\'').append(", channelCount=");
        // channelCount is an int, so it is appended without quotes and closes the output.
        sBuilder.append(this.channelCount);
        sBuilder.append('}');
        return sBuilder.toString();
    }
}
