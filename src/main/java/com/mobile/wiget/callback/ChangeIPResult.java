/*
 * Carries the outcome of an IP or DHCP change for one device; NetAdminController accepts it as the
 * payload of both notice types and passes mac, ip and result on to the matching delegate.
 */
package com.mobile.wiget.callback;

//
//  ChangeIPResult.java
//
//  修改IP结果
//
//
public class ChangeIPResult {
	public String ip; // 新IP
	public String mac;
	public int result;

	public String getIp() {
		return ip;
	}

	public String getMac() {
		return mac;
	}

	public int getResult() {
		return result;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Used in the controller's log lines, for example ChangeIPResult{ip='…', mac='…',
		// result=0}.
		return "ChangeIPResult{" + "ip='" + ip + '\'' + ", mac='" + mac + '\'' + ", result=" + result + '}';
	}
}
