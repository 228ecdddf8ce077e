/*
 * Request for the reserve info sent after a successful activation; MainNotifyCallback fills it
 * from the activation MAC and the stored reserveInfo and reserveType, then sends it as
 * RESERVE_CONFIG_TYPE.
 */
package com.mobile.wiget.callback;

//
//  SetReserveInfo    预留信息实体类
//
//
public class SetReserveInfo {

	public int reserveType;
	public String reserveInfo;
	public String mac;

	public String getMac() {
		return mac;
	}

	public String getReserveInfo() {
		return reserveInfo;
	}

	public int getReserveType() {
		return reserveType;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setReserveInfo(String reserveInfo) {
		this.reserveInfo = reserveInfo;
	}

	public void setReserveType(int reserveType) {
		this.reserveType = reserveType;
	}
}
