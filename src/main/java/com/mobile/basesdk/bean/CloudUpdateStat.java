/*
 * Reports the progress of a cloud-side upgrade: type, channel, state, progress, error result and
 * an upgrade id. The fields are public, so code can read or write them directly as well as through
 * the accessors. The getters add no checks or conversions.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

/**
 * 云端升级状态
 */
public class CloudUpdateStat implements Serializable{

	/** 升级异常返回值,当iType = 0x01时,iChn为通道号,iStat为0x00时返回iProgress无效,iResult为返回异常值 */
	public int iResult;
	
	/** 升级进度，当iType = 0x01时，iChn为通道号，iProgress为升级的整体进度值 */
	public int iProgress;
	
	/** 升级状态，当iType = 0x01时，iChn为通道号，iProgress为当前状态值 */
	public int iStat;
	
	/** 升级类型 1为固件升级，2为云模块升级 */
	public int iType;
	
	/** 升级通道号 */
	public int iChn;
	
	/** 升级id，每次平台触发升级该id递增，每次升级该id一直有效直到升级成功才重置该id为0，收到更新请求时需要判断该id是否是新的 */
	public int iUpdateId;

	/**
	 * @return 升级异常返回值,当iType = 0x01时,iChn为通道号,iStat为0x00时返回iProgress无效,iResult为返回异常值
	 */
	public int getiResult() {
		// The getter returns the value whatever iType or iStat hold; the conditions in the field
		// comment are not checked here.
		return iResult;
	}

	/**
	 * @param iResult 升级异常返回值,当iType = 0x01时,iChn为通道号,iStat为0x00时返回iProgress无效,iResult为返回异常值
	 */
	public void setiResult(int iResult) {
		this.iResult = iResult;
	}

	/**
	 * @return 升级进度，当iType = 0x01时，iChn为通道号，iProgress为升级的整体进度值
	 */
	public int getiProgress() {
		// Returned as stored, with no range check on the progress value.
		return iProgress;
	}

	/**
	 * @param iProgress 升级进度，当iType = 0x01时，iChn为通道号，iProgress为升级的整体进度值
	 */
	public void setiProgress(int iProgress) {
		this.iProgress = iProgress;
	}

	/**
	 * @return 升级状态，当iType = 0x01时，iChn为通道号，iProgress为当前状态值
	 */
	public int getiStat() {
		return iStat;
	}

	/**
	 * @param iStat 升级状态，当iType = 0x01时，iChn为通道号，iProgress为当前状态值
	 */
	public void setiStat(int iStat) {
		this.iStat = iStat;
	}

	/**
	 * @return 升级类型 1为固件升级，2为云模块升级
	 */
	public int getiType() {
		return iType;
	}

	/**
	 * @param iType 升级类型 1为固件升级，2为云模块升级
	 */
	public void setiType(int iType) {
		this.iType = iType;
	}

	/**
	 * @return 升级通道号
	 */
	public int getiChn() {
		return iChn;
	}

	/**
	 * @param iChn 升级通道号
	 */
	public void setiChn(int iChn) {
		this.iChn = iChn;
	}

	/**
	 * @return 升级id，每次平台触发升级该id递增，每次升级该id一直有效直到升级成功才重置该id为0，收到更新请求时需要判断该id是否是新的
	 */
	public int getiUpdateId() {
		return iUpdateId;
	}

	/**
	 * @param iUpdateId 升级id，每次平台触发升级该id递增，每次升级该id一直有效直到升级成功才重置该id为0，收到更新请求时需要判断该id是否是新的
	 */
	public void setiUpdateId(int iUpdateId) {
		this.iUpdateId = iUpdateId;
	}

    @Override
    public String toString() {
        // Prints iType first and iUpdateId last, an order that differs from the field
        // declarations.
        return "CloudUpdateStat{" +
                "iType=" + iType +
                ", iChn=" + iChn +
                ", iStat=" + iStat +
                ", iProgress=" + iProgress +
                ", iResult=" + iResult +
                ", iUpdateId=" + iUpdateId +
                '}';
    }
}
