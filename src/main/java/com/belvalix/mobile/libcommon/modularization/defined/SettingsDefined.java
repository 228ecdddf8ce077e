/*
 * Declares string keys for two settings items, video storage and third-party devices.
 */
package com.belvalix.mobile.libcommon.modularization.defined;

/**
 * Description: Settings item defined;
 *
 */
public interface SettingsDefined {


    /**
     * setting item.
     *
     */
    interface SettingItem{
        String VIDEO_STORAGE = "video_storage";
        String THIRD_PARTY_DEVICES = "third_party_devices";
    }


}
