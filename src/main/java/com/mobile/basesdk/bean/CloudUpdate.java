/*
 * Holds a cloud server upgrade notice as three ints: channel, version check state and a result
 * flag, with accessors and a toString for logging. Without a serialVersionUID, changing the fields
 * changes the derived id and breaks reading older serialized copies.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 云服务器升级信息
 */
public class CloudUpdate implements Serializable{

	/** 通道号 */
	private int iChn;
	
	/** 版本检测状态 */
	private int iStat;	
	
	/** 升级结果 1 为升级过程不可修改当前页面等 0 为可修改 */
	private int iResult;

	/**
	 * @return iChn 通道号
	 */
	public int getiChn() {
		return iChn;
	}
	/**
	 * @param iChn 通道号
	 */
	public void setiChn(int iChn) {
		this.iChn = iChn;
	}
	
	/**
	 * @return iStat
	 */
	public int getiStat() {
		return iStat;
	}

	/**
	 * @param iStat 版本检测状态
	 */
	public void setiStat(int iStat) {
		this.iStat = iStat;
	}

	/**
	 * @return 升级结果 1 为升级过程不可修改当前页面等 0 为可修改
	 */
	public int getiResult() {
		return iResult;
	}

	/**
	 * @param iResult 1 为升级过程不可修改当前页面等 0 为可修改
	 */
	public void setiResult(int iResult) {
		this.iResult = iResult;
	}

    @Override
    public String toString() {
        // Prints the three ints in declaration order.
        return "CloudUpdate{" +
                "iChn=" + iChn +
                ", iStat=" + iStat +
                ", iResult=" + iResult +
                '}';
    }
}
