/*
 * Holds the version details a device reports as a DeviceInfo XML document, one string per
 * component plus a list of named platform versions. XStream fills the fields by reflection from
 * matching child elements, so each field name, or its alias, must match the element name exactly.
 * The outer class has no setters, so its values come from deserialization; callers then read them
 * through the getters or log them with toString.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.List;

/**
 * Maps this class to the DeviceInfo root element once XStream has processed the annotations;
 * without that step the alias has no effect.
 */
@XStreamAlias("DeviceInfo")
public class CGIVersionDetailBean implements Serializable {
    private String sdkVersion;
    private String webVersion;
    private String uiVersion;
    private String accessModule;
    private String mediaVersion;
    private String algVersion;
    private String algModelVersion;
    private String aiModuleVersion;
    private String ispVersion;
    /**
     * Kept as a single String despite its name; this class does not split it.
     */
    private String m3VersionList;
    /**
     * No alias is given, so the capital M is part of the element name that must match; renaming
     * the field would stop it being filled.
     */
    private String McuVersion;
    private String lteModuleVersion;
    private String wifiModuleVersion;
    private String firmwareVersion;
    private String hardwareVersion;
    /**
     * The field name is the element name, so changing its spelling without adding an alias would
     * leave it null.
     */
    private String firewareSpecialVersion;
    private String softSpecialVersion;
    /**
     * Reads the platformVersionList element, whose children each become a PlatformInfo under the
     * platformInfo alias below.
     */
    @XStreamAlias("platformVersionList")
    private List<PlatformInfo> platformInfos;

    /**
     * Prints every field; unset fields show as null, and the list prints through List.toString,
     * which calls PlatformInfo.toString for each entry.
     */
    @Override
    public String toString() {
        return "CGIVersionDetailBean{" +
                "sdkVersion='" + sdkVersion + '\'' +
                ", webVersion='" + webVersion + '\'' +
                ", uiVersion='" + uiVersion + '\'' +
                ", accessModule='" + accessModule + '\'' +
                ", mediaVersion='" + mediaVersion + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", algModelVersion='" + algModelVersion + '\'' +
                ", aiModuleVersion='" + aiModuleVersion + '\'' +
                ", ispVersion='" + ispVersion + '\'' +
                ", m3VersionList='" + m3VersionList + '\'' +
                ", McuVersion='" + McuVersion + '\'' +
                ", lteModuleVersion='" + lteModuleVersion + '\'' +
                ", wifiModuleVersion='" + wifiModuleVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", firewareSpecialVersion='" + firewareSpecialVersion + '\'' +
                ", softSpecialVersion='" + softSpecialVersion + '\'' +
                ", platformInfos=" + platformInfos +
                '}';
    }

    public String getAccessModule() {
        return accessModule;
    }

    public String getAiModuleVersion() {
        return aiModuleVersion;
    }

    public String getAlgModelVersion() {
        return algModelVersion;
    }

    public String getAlgVersion() {
        return algVersion;
    }

    public String getFirewareSpecialVersion() {
        return firewareSpecialVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getIspVersion() {
        return ispVersion;
    }

    public String getLteModuleVersion() {
        return lteModuleVersion;
    }

    public String getM3VersionList() {
        return m3VersionList;
    }

    public String getMcuVersion() {
        return McuVersion;
    }

    public String getMediaVersion() {
        return mediaVersion;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object.
     */
    public List<PlatformInfo> getPlatformInfos() {
        return platformInfos;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSoftSpecialVersion() {
        return softSpecialVersion;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public String getWebVersion() {
        return webVersion;
    }

    public String getWifiModuleVersion() {
        return wifiModuleVersion;
    }
    /**
     * Static so it can be created without an enclosing CGIVersionDetailBean, and Serializable so
     * the list can be serialized along with the outer object.
     */
    @XStreamAlias("platformInfo")
    public static class PlatformInfo implements Serializable{
        private String name;
        private String version;

        @Override
        public String toString() {
            return "PlatformInfo{" +
                    "name='" + name + '\'' +
                    ", version='" + version + '\'' +
                    '}';
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
