/*
 * Holds version information for cloud server branches: a type flag, an entry count and four arrays
 * with channel numbers, versions, dates and reserved strings. toString prints the array contents
 * rather than their references.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 分支云服务器版本信息
 */
public class CloudVersionInfo implements Serializable{

	/** 4G模块状态标识 */
	private int iType;
	
	/** 版本条数*/
	private int iCount;
	
	/** 通道号 */
	private int[] iChn;	
	
	/** 通道版本信息 */
	private String[] strVer;
	
	/** 状态时间 */
	private String[] strDate;
	
	/** 保留字段 */
	private String[] strReserv;

	/**
	 * @return 保留字段
	 */
	public String[] getStrReserv() {
		return strReserv;
	}
	/**
	 * @param strReserv 保留字段
	 */	
	public void setStrReserv(String[] strReserv) {
		this.strReserv = strReserv;
	}

	/**
	 * @return 状态时间
	 */
	public String[] getStrDate() {
		return strDate;
	}
	/**
	 * @param strDate 状态时间
	 */
	public void setStrDate(String[] strDate) {
		this.strDate = strDate;
	}

	/**
	 * @return 通道版本信息
	 */
	public String[] getStrVer() {
		return strVer;
	}
	/**
	 * @param strVer 通道版本信息
	 */
	public void setStrVer(String[] strVer) {
		this.strVer = strVer;
	}


	/**
	 * @return 通道号
	 */
	public int[] getiChn() {
		return iChn;
	}

	/**
	 * @param iChn 通道号
	 */
	public void setiChn(int[] iChn) {
		// Stores the caller's array itself, so later changes to it show through getiChn; the same
		// holds for the string arrays.
		this.iChn = iChn;
	}
	
	/**
	 * @return iType 4G模块状态标识
	 */
	public int getiType() {
		return iType;
	}

	/**
	 * @param iType 4G模块状态标识
	 */
	public void setiType(int iType) {
		this.iType = iType;
	}
	
	/**
	 * @return iCount 版本条数
	 */
	public int getiCount() {
		return iCount;
	}

	/**
	 * @param iCount 版本条数
	 */
	public void setiCount(int iCount) {
		// Stored independently of the arrays; nothing here checks that iCount matches their
		// lengths.
		this.iCount = iCount;
	}


    @Override
    public String toString() {
        // Arrays.toString prints each element, and prints null for an array that was never set.
        return "CloudVersionInfo{" +
                "iType=" + iType +
                ", iCount=" + iCount +
                ", iChn=" + Arrays.toString(iChn) +
                ", strVer=" + Arrays.toString(strVer) +
                ", strDate=" + Arrays.toString(strDate) +
                ", strReserv=" + Arrays.toString(strReserv) +
                '}';
    }
}
