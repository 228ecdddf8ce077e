package com.belvalix.mobile.libcommon.bean;

import java.util.HashMap;

/**
 *ACCOUNT TABLE
 * RegName         Account
 * UserName        UserName
 * Password        Password
 * DisplayName     Display name
 * RegServerIP     Server address
 * RegServerPort   Server port
 * ProxyServerURL  Proxy server address
 * ProxyServerPort Proxy server port
 * BindCode        Bind code
 * VideoRes        Video Record resolution
 * VideoBitrate    Video Record bit rate
 * VideoStorageTime    Video Store time
 * AccountUid          uid account number
 * TempKeyPermission   Temporary unlock password authority
 *
 */
public class AccountData {
    /**
     * Keys are fixed in the constructor with null values, so containsKey is true for every column
     * even before any value is set; get returns null until filled.
     */
    public HashMap<String, String> stringMap;
    public int accountId;
    public int encryptType;
    public boolean isLineEnabled;
    public boolean isOutboundProxy;
    public boolean checkDev;
    public boolean checkSlave;
    public boolean callEnable;
    public boolean enableThirdCamera;

    /**
     * Instantiates a new Account data.
     */
    public AccountData() {
        // Each key names one column of the account table listed above; adding a column means
        // adding its key here.
        stringMap = new HashMap<>();
        stringMap.put("RegName", null);
        stringMap.put("UserName", null);
        stringMap.put("Password", null);
        stringMap.put("DisplayName", null);
        stringMap.put("RegServerIP", null);
        stringMap.put("RegServerPort", null);
        stringMap.put("ProxyServerURL", null);
        stringMap.put("ProxyServerPort", null);
        stringMap.put("BindCode", null);
        stringMap.put("VideoRes", null);
        stringMap.put("VideoBitrate", null);
        stringMap.put("VideoStorageTime", null);
        stringMap.put("AccountUid", null);
        stringMap.put("TempKeyPermission", null);
        stringMap.put("UserRole", null);
        stringMap.put("ProjectName", null);
        stringMap.put("RoomName", null);
        stringMap.put("title", null);
        stringMap.put("MainSip", null);
        stringMap.put("MainSipPasswd", null);
        stringMap.put("RoomNode", null);
    }
}
