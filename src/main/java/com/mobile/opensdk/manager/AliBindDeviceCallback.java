package com.mobile.opensdk.manager;

public class AliBindDeviceCallback {
}
