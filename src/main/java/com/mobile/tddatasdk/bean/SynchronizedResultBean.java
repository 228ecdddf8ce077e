/*
 * Bundles two remote result strings, a flag for saving to the local database and a list of Host
 * values into one mutable holder. toString renders all four fields.
 */
package com.mobile.tddatasdk.bean;

import java.util.List;

/**
 * 同步SDK远程数据实体类。
 */
public class SynchronizedResultBean {

	/**
	 * TD远程返回数据源。
	 */
	private String tdResult;
	private String aliResult;
	/**
	 *  本地结果标识。
	 */
	private boolean isNeedSaveToDB;
	/**
	 * 远程Host信息。
	 */
	private List<Host> hosts;
	
	@Override
	public String toString() {
		// tdResult is wrapped in quotes but aliResult is not, and hosts prints through the list's
		// own toString. A null value appears as the text null.
		return "SynchronizedResultBean{" +
				"tdResult='" + tdResult + '\'' +
				", aliResult=" + aliResult +
				", isNeedSaveToDB=" + isNeedSaveToDB +
				", hosts=" + hosts +
				'}';
	}

	public String getAliResult() {
		return aliResult;
	}

	public List<Host> getHosts() {
		return hosts;
	}
	public String getTdResult() {
		return tdResult;
	}
	public boolean isNeedSaveToDB() {
		return isNeedSaveToDB;
	}
	public void setAliResult(String aliResult) {
		this.aliResult = aliResult;
	}
	public void setHosts(List<Host> hosts) {
		this.hosts = hosts;
	}
	public void setNeedSaveToDB(boolean isNeedSaveToDB) {
		this.isNeedSaveToDB = isNeedSaveToDB;
	}
	public void setTdResult(String tdResult) {
		this.tdResult = tdResult;
	}
	
}
