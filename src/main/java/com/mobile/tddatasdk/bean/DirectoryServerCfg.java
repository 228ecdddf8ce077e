/*
 * Holds a directory server's address, port and login credentials as a serializable bean with plain
 * getters and setters; fields default to null, or 0 for the port, and nothing is checked when
 * values are set.
 */
package com.mobile.tddatasdk.bean;

import java.io.Serializable;

public class DirectoryServerCfg implements Serializable {

	private String directoryServerIp;
	private int directoryServerPort;
	/**
	 * Kept as a plain String and included whenever the object is serialized.
	 */
	private String directoryServerPassword;
	private String directoryServerUsername;

	public String getDirectoryServerIp() {
		return directoryServerIp;
	}

	public String getDirectoryServerPassword() {
		return directoryServerPassword;
	}

	public int getDirectoryServerPort() {
		return directoryServerPort;
	}

	public String getDirectoryServerUsername() {
		return directoryServerUsername;
	}

	public void setDirectoryServerIp(String directoryServerIp) {
		this.directoryServerIp = directoryServerIp;
	}

	public void setDirectoryServerPassword(String directoryServerPassword) {
		this.directoryServerPassword = directoryServerPassword;
	}

	public void setDirectoryServerPort(int directoryServerPort) {
		this.directoryServerPort = directoryServerPort;
	}

	public void setDirectoryServerUsername(String directoryServerUsername) {
		this.directoryServerUsername = directoryServerUsername;
	}

}
