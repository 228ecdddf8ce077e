/*
 * Holds motion and package-detection settings read from JSON: two int switches, a motion time and
 * an array of device strings for package detection. Values are stored and returned as given;
 * nothing turns the int switches into booleans or checks their range.
 */
package com.belvalix.mobile.libcommon.data.bean;

import com.google.gson.annotations.SerializedName;

public class MotionBean implements Cloneable{

    @SerializedName(value="enable_motion")
    private int enableMotion;

    @SerializedName(value = "enable_package_detection")
    private int enablePackageDetection;

    @SerializedName(value = "motion_time")
    private int motionTime;

    /**
     * The array is shared, not copied: the getter returns the stored array, so writing into it
     * changes this bean; it is null when the key is absent.
     */
    @SerializedName(value = "package_detection_support_devices")
    private String[] packageDetectionSupportDevices;


    public int getEnableMotion() {
        return enableMotion;
    }

    public int getEnablePackageDetection() {
        return enablePackageDetection;
    }

    public int getMotionTime() {
        return motionTime;
    }

    public String[] getPackageDetectionSupportDevices() {
        return packageDetectionSupportDevices;
    }

    public void setEnableMotion(int enableMotion) {
        this.enableMotion = enableMotion;
    }

    public void setEnablePackageDetection(int enablePackageDetection) {
        this.enablePackageDetection = enablePackageDetection;
    }

    public void setMotionTime(int motionTime) {
        this.motionTime = motionTime;
    }

    public void setPackageDetectionSupportDevices(String[] packageDetectionSupportDevices) {
        this.packageDetectionSupportDevices = packageDetectionSupportDevices;
    }
}
