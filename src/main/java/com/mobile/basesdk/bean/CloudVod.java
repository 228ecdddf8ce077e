/*
 * Describes one cloud recording segment: local and UTC start and end times, a file name, a
 * resource id and a URL, all kept as strings. The class only stores values; it formats, parses and
 * compares nothing, so time formats are not checked.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * Without a serialVersionUID, adding or removing fields changes the derived id and breaks reading
 * older serialized copies.
 */
public class CloudVod implements Serializable{

	/** 段起始时间 */
	private String beginTime;
	
	/** 段结束时间*/
	private String endTime;
	
	/** 段起始时间 协调世界时，未使用时默认使用beginTime */
	private String beginTimeUTC;
	
	/** 段结束时间*/
	private String endTimeUTC;
	
	/** 文件名字 */
	private String fileName;	
	
	/** 资源ID */
	private String serverId;
	
	/** OSS链接 */
	private String vodUrl;
	

	/**
	 * @return OSS链接
	 */
	public String getVodUrl() {
		return vodUrl;
	}
	
	/**
	 * @param vodUrl OSS链接
	 */	
	public void setVodUrl(String vodUrl) {
		this.vodUrl = vodUrl;
	}
	

	/**
	 * @return 资源ID
	 */
	public String getServerId() {
		return serverId;
	}
	
	/**
	 * @param serverId 资源ID
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	/**
	 * @return 段起始时间
	 */
	public String getBeginTime() {
		return beginTime;
	}

	/**
	 * @param beginTime 段起始时间
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	
	
	/**
	 * @return 段结束时间
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime 段结束时间
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	
	/**
	 * @return 段起始时间 协调世界时，未使用时默认使用beginTime
	 */
	public String getBeginTimeUTC() {
		// Returns the stored value as is; no fallback to beginTime happens in this class, so an
		// unset value comes back null.
		return beginTimeUTC;
	}

	/**
	 * @param beginTimeUTC 段起始时间 协调世界时，未使用时默认使用beginTime
	 */
	public void setBeginTimeUTC(String beginTimeUTC) {
		this.beginTimeUTC = beginTimeUTC;
	}
	
	
	/**
	 * @return 段结束时间
	 */
	public String getEndTimeUTC() {
		// Returns null when never set; nothing falls back to endTime.
		return endTimeUTC;
	}

	/**
	 * @param endTimeUTC 段结束时间
	 */
	public void setEndTimeUTC(String endTimeUTC) {
		this.endTimeUTC = endTimeUTC;
	}	
	

	/**
	 * @return 文件名字
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName 文件名字
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
