/*
 * Holds one manual upgrade version record: channel, date, upgrade state, result code and current
 * version, with plain accessors.
 */
package com.mobile.basesdk.bean;

/**
 * 扫码云设备手工升级版本信息
 */
public class CloudManualUpgradeVersionInfo {
	/** 通道号*/
	private String Chn;

	/** 日期 */
	private String date;

	/** 云设备升级状态 */
	private int NewVerStat;

	/** 返回值 0 ok  ; 1 false */
	private int Result;

	/** 当前版本信息 */
	private String ver;

	public String getChn() {
		return Chn;
	}

	public String getDate() {
		return date;
	}

	public int getNewVerStat() {
		return NewVerStat;
	}

	public int getResult() {
		return Result;
	}

	public String getVer() {
		return ver;
	}

	/**
	 * The parameter's case differs from the capitalised field, so the plain assignment targets the
	 * field without this.
	 */
	public void setChn(String chn) {
		Chn = chn;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setNewVerStat(int newVerStat) {
		NewVerStat = newVerStat;
	}

	/**
	 * Takes any int; the 0/1 meaning is not enforced.
	 */
	public void setResult(int result) {
		Result = result;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}
}
