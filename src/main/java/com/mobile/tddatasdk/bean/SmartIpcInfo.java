/*
 * Holds an ip, a port, a QR code string, a status and an fd value as a mutable Serializable bean.
 */
package com.mobile.tddatasdk.bean;

import java.io.Serializable;

public class SmartIpcInfo implements Serializable{
	private int fd;
	private String ip;
	private int port;
	/**
	 * The field is QRcode but the accessors are getQrcode and setQrcode, so the property name
	 * taken from the accessors is qrcode.
	 */
	private String QRcode;
	private int status;
	public int getFd() {
		return fd;
	}
	public String getIp() {
		return ip;
	}
	public int getPort() {
		return port;
	}
	public String getQrcode() {
		return QRcode;
	}
	public int getStatus() {
		return status;
	}
	public void setFd(int fd) {
		this.fd = fd;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public void setPort(int port) {
		this.port = port;
	}
	public void setQrcode(String qrcode) {
		this.QRcode = qrcode;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	
}
