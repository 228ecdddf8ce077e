/*
 * Serializable record of a wireless network entry: SSID and level plus a user name, password and
 * save-success flag. The three-argument constructor fills only the last three, leaving SSID null
 * and level 0 until their setters run. The no-argument constructor leaves every field at its
 * default.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * WLAN用户信息
 * 
 */
public class WLANInfo implements Serializable {
	private String SSID;
	private int level;
	/**无线网用户名*/
	private String WLAN_userName;
	/**无线网密码*/
	private String WLAN_password;
	/**是否保存成功*/
	private boolean isSaveSuccessful;
	
	@Override
	public String toString() {
		// The output covers only the fields set by the three-argument constructor; SSID and level
		// are not printed.
		StringBuilder builder = new StringBuilder("WLANInfo [WLAN_userName=");
		builder.append(WLAN_userName);
		builder.append(", WLAN_password=");
		builder.append(WLAN_password);
		builder.append(", isSaveSuccessful=");
		builder.append(isSaveSuccessful);
		builder.append("]");
		return builder.toString();
	}

	public WLANInfo() {
	}

	public WLANInfo(String userName, String userPassword, boolean isSaveSuccessful) {
		this.WLAN_userName = userName;
		this.WLAN_password = userPassword;
		this.isSaveSuccessful = isSaveSuccessful;
	}

	public int getLevel() {
		return level;
	}

	public String getSSID() {
		return SSID;
	}

	public String getWLAN_password() {
		return WLAN_password;
	}

	public String getWLAN_userName() {
		return WLAN_userName;
	}

	/**
	 * The getter is isSaveSuccessful and the setter is setSaveSuccessful, so bean tooling sees the
	 * property as saveSuccessful.
	 */
	public boolean isSaveSuccessful() {
		return isSaveSuccessful;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSSID(String sSID) {
		SSID = sSID;
	}

	public void setSaveSuccessful(boolean isSaveSuccessful) {
		this.isSaveSuccessful = isSaveSuccessful;
	}

	public void setWLAN_password(String wLANPassword) {
		WLAN_password = wLANPassword;
	}

	public void setWLAN_userName(String wLANUserName) {
		WLAN_userName = wLANUserName;
	}

}
