/*
 * Mutable record of one device found by the network search: its addressing, ports, model and
 * version strings, and a few integer status codes. NetAdminController receives a host in
 * FindServerNotifyFun and hands the same object first to the main delegate and then to the
 * secondary one, so a change made by the first delegate is seen by the second. Setters store
 * values as given, with no validation, and unset fields read as null or 0.
 */
package com.mobile.wiget.bean;

//
//  NetAdminHost.java
//
//  Define host informations
//
//
public class NetAdminHost {
	/**
	 * IP, MAC, mask, gateway and DNS are kept as text and never parsed here, so any format the
	 * producer supplies is accepted.
	 */
	private String ip;
	private String mac;
	private String mask;
	private String gateway;
	private String dns;
	/**
	 * Counts and ports are plain ints with no range check; a port outside 0 to 65535 is stored
	 * unchanged.
	 */
	private int chanNum;
	private int serverPort;
	private int clientPort;
	private int deviceType;
	private int httpPort;
	private int productModel ;
	/**
	 * Identifier and version strings are kept exactly as supplied and may be null.
	 */
	private String factoryID;
	private String kernelVersion;
	private String ocxVersion;
	private String deviceSN;
	private String aliPk;
	/**
	 * Nothing shown here gives a meaning to the values of these integer codes, and
	 * NetAdminController reads none of them.
	 */
	private int appCloudType;
	private int activation;
	private String devModel; 
	/**
	 * Held as an int rather than a boolean, so callers compare it with a code instead of testing
	 * it for truth.
	 */
	private int isSupportUdpActive; // 是否支持UDP激活
	
	public int getActivation() {
		return activation;
	}

	public String getAliPk() {
		return aliPk;
	}

	public int getAppCloudType() {
		return appCloudType;
	}

	public int getChanNum() {
		return chanNum;
	}

	public int getClientPort() {
		return clientPort;
	}

	public String getDevModel() {
		return devModel;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getDns() {
		return dns;
	}

	public String getFactoryID() {
		return factoryID;
	}

	public String getGateway() {
		return gateway;
	}

	public int getHttpPort() {
		return httpPort;
	}

	public String getIp() {
		return ip;
	}

	public int getIsSupportUdpActive() {
		return isSupportUdpActive;
	}

	public String getKernelVersion() {
		return kernelVersion;
	}

	public String getMac() {
		return mac;
	}

	public String getMask() {
		return mask;
	}

	public String getOcxVersion() {
		return ocxVersion;
	}

	public int getProductModel() {
		return productModel;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setActivation(int activation) {
		this.activation = activation;
	}

	public void setAliPk(String aliPk) {
		this.aliPk = aliPk;
	}

	public void setAppCloudType(int appCloudType) {
		this.appCloudType = appCloudType;
	}

	public void setChanNum(int chanNum) {
		this.chanNum = chanNum;
	}

	public void setClientPort(int clientPort) {
		this.clientPort = clientPort;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setDns(String dns) {
		this.dns = dns;
	}

	public void setFactoryID(String factoryID) {
		this.factoryID = factoryID;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setIsSupportUdpActive(int isSupportUdpActive) {
		this.isSupportUdpActive = isSupportUdpActive;
	}

	public void setKernelVersion(String kernelVersion) {
		this.kernelVersion = kernelVersion;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public void setOcxVersion(String ocxVersion) {
		this.ocxVersion = ocxVersion;
	}

	public void setProductModel(int productModel) {
		this.productModel = productModel;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	/**
	 * Fields appear in declaration order, except that devModel moves to the end after
	 * isSupportUdpActive. String values are quoted and a null prints as the word null, for example
	 * ip='null'. Int values are printed bare.
	 */
	@Override
	public String toString() {
		return "NetAdminHost{" +
				"ip='" + ip + '\'' +
				", mac='" + mac + '\'' +
				", mask='" + mask + '\'' +
				", gateway='" + gateway + '\'' +
				", dns='" + dns + '\'' +
				", chanNum=" + chanNum +
				", serverPort=" + serverPort +
				", clientPort=" + clientPort +
				", deviceType=" + deviceType +
				", httpPort=" + httpPort +
				", productModel=" + productModel +
				", factoryID='" + factoryID + '\'' +
				", kernelVersion='" + kernelVersion + '\'' +
				", ocxVersion='" + ocxVersion + '\'' +
				", deviceSN='" + deviceSN + '\'' +
				", aliPk='" + aliPk + '\'' +
				", appCloudType=" + appCloudType +
				", activation=" + activation +
				", isSupportUdpActive=" + isSupportUdpActive +
				", devModel='" + devModel + '\'' +
				'}';
	}
}
