/*
 * Holds four strings behind getters and setters with no checks, so empty or null values pass
 * through unchanged. There is no toString override, so printing an instance shows only the default
 * class name and hash code, not any field values.
 */
package com.mobile.basesdk.bean;

public class OnceCfgWifi {
    private String strEssid;
    private String strWifiConPwd;
    private String strUserName;
    private String strUserNewPwd;

    public String getStrEssid() {
        return strEssid;
    }

    public void setStrEssid(String strEssid) {
        this.strEssid = strEssid;
    }

    public String getStrWifiConPwd() {
        return strWifiConPwd;
    }

    public void setStrWifiConPwd(String strWifiConPwd) {
        this.strWifiConPwd = strWifiConPwd;
    }

    public String getStrUserName() {
        return strUserName;
    }

    public void setStrUserName(String strUserName) {
        this.strUserName = strUserName;
    }

    public String getStrUserNewPwd() {
        return strUserNewPwd;
    }

    public void setStrUserNewPwd(String strUserNewPwd) {
        this.strUserNewPwd = strUserNewPwd;
    }
}
