/*
 * Request for switching a device to DHCP; NetAdminChangeDHCP fills userName, passw, mac and type
 * and sends it as CHANGE_DHCP_CONFIG_TYPE.
 */
package com.mobile.wiget.callback;

//
//  SetChangeDHCP    设置DHCP实体类
//
//
public class SetChangeDHCP {

	public String userName;
	public String passw;
	public String mac;
	/**
	 * NetAdminChangeDHCP does not set this, so it stays null on requests built there.
	 */
	public String dstIP;
	/**
	 * Taken from the caller without any check.
	 */
	public int type;

	public String getDstIP() {
		return dstIP;
	}

	public String getMac() {
		return mac;
	}

	public String getPassw() {
		return passw;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public void setDstIP(String dstIP) {
		this.dstIP = dstIP;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setPassw(String passw) {
		this.passw = passw;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
