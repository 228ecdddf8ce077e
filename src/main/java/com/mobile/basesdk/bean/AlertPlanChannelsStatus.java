/*
 * Holds the reply for an alert plan's channel status: a result code, an alert type, a count, and
 * two int arrays of per-item state and per-channel linkage.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class AlertPlanChannelsStatus {

	private int result;
	private int alertType = 0; // 报警类型
	private int[] state_list = null; // 报警状态列表. 0: 未生效;
										// 1：联动生效,该模式生效并已联动服务器
	/**
	 * 已成功联动服务器: 该模式生效并已联动录像
	 */
	private int[] chn_list = null; // 通道列表. 是0，1的表示通道未联动，是2的表示通道已联动.

	/**
	 * Starts at 0, and nothing here compares it with the array lengths.
	 */
	private int count = 0; // 响应项数目. 应该和request项数目一样。

	@Override
	public String toString() {
		// Arrays.toString prints "null" for unset lists instead of throwing; count is not part of
		// the summary.
		return "AlertPlanChannelsStatus [result=" + result + ", alertType="
				+ alertType + ", state_list="
				+ Arrays.toString(state_list) + ", chn_list="
				+ Arrays.toString(chn_list) + "]";
	}

	public int getAlertType() {
		return alertType;
	}

	public int[] getChn_list() {
		return chn_list;
	}

	public int getCount() {
		return count;
	}

	public int getResult() {
		return result;
	}

	public int[] getState_list() {
		return state_list;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	public void setChn_list(int[] chn_list) {
		this.chn_list = chn_list;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setState_list(int[] state_list) {
		this.state_list = state_list;
	}
	
}
