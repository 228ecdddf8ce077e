/*
 * Request for an IP change with credentials; the seven-argument NetAdminChangeIp fills mac, newIP,
 * mask, gateway, dns, usr and Password, then sends it as CHANGE_IP_CONFIG_TYPE.
 */
package com.mobile.wiget.callback;

//
//  SetChangeIP    设置ip实体类
//
//
public class SetChangeIP {

	/**
	 * The addresses are plain strings with no format check here.
	 */
	public String mac;
	/**
	 * NetAdminChangeIp does not set this, so it stays null on requests built there.
	 */
	public String oldIP;
	public String newIP;
	public String mask;
	public String gateway;
	public String dns;
	public String usr;
	/**
	 * This name is capitalised, unlike the setter's parameter, so setPassword assigns it without a
	 * this qualifier.
	 */
	public String Password;

	public String getDns() {
		return dns;
	}

	public String getGateway() {
		return gateway;
	}

	public String getMac() {
		return mac;
	}

	public String getMask() {
		return mask;
	}

	public String getNewIP() {
		return newIP;
	}

	public String getOldIP() {
		return oldIP;
	}

	public String getPassword() {
		return Password;
	}

	public String getUsr() {
		return usr;
	}

	public void setDns(String dns) {
		this.dns = dns;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public void setNewIP(String newIP) {
		this.newIP = newIP;
	}

	public void setOldIP(String oldIP) {
		this.oldIP = oldIP;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setUsr(String usr) {
		this.usr = usr;
	}

}
