/*
 * Request for setting a device's activation password. batchActiveDeviceWithMac fills mac,
 * userName, oldPass and newPass, each checked there to be non-empty, and sends the request as
 * ACTIVE_PWD_CONFIG_TYPE.
 */
package com.mobile.wiget.callback;

//
//  SetActivePwd  设置设备的激活密码实体类
//
//
public class SetActivePwd {

	/**
	 * The fields are public, so using the setters is optional.
	 */
	public String mac;
	public String userName;
	public String oldPass;
	public String newPass;

	public String getMac() {
		return mac;
	}

	public String getNewPass() {
		return newPass;
	}

	public String getOldPass() {
		return oldPass;
	}

	public String getUserName() {
		return userName;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setNewPass(String newPass) {
		this.newPass = newPass;
	}

	public void setOldPass(String oldPass) {
		this.oldPass = oldPass;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
