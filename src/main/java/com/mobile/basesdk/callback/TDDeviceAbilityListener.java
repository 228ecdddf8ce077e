package com.mobile.basesdk.callback;

/**
 * Stores device abilities for TDDeviceManage, which forwards to it.
 */
public interface TDDeviceAbilityListener {
    int getDeviceAbility(String key, String ability);

    void saveDeviceAbility(String deviceId, String ability, int size);

    void multiAddOrUpdateDeviceAbility(String type, String ability);
}
