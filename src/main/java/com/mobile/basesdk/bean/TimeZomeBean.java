/*
 * Mutable holder for two long values marking the start and end of summer time; the setters store
 * them without checking their order or range.
 */
package com.mobile.basesdk.bean;

public class TimeZomeBean {

	private long startSummerTime;

	private long endSummerTime;

	public long getEndSummerTime() {
		return endSummerTime;
	}

	public long getStartSummerTime() {
		return startSummerTime;
	}

	public void setEndSummerTime(long endSummerTime) {
		this.endSummerTime = endSummerTime;
	}

	public void setStartSummerTime(long startSummerTime) {
		this.startSummerTime = startSummerTime;
	}

}
