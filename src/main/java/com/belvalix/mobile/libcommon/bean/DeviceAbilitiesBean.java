package com.belvalix.mobile.libcommon.bean;

/**
 * The reply of the device-abilities request (ApiDataModel.requestDeviceAbilities); its content is
 * read by no screen yet.
 */
public class DeviceAbilitiesBean {
}
