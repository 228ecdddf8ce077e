/*
 * Serializable period with an enable flag and start and end times, all stored as ints. toString
 * prints them under the labels isEnable, startTime and endTime rather than the field names.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class VideoBlockingTimeInfo implements Serializable {
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("DCMVideoBlockingTimeInfo{isEnable=");
		builder.append(Enable);
		builder.append(", startTime=").append(StartTm);
		builder.append(", endTime=").append(EndTm);
		builder.append('}');
		return builder.toString();
	}

	/**
	 * Enable is an int, not a boolean; this class gives no meaning to its values and stores any
	 * int as given.
	 */
	private int Enable;
	private int EndTm; //结束时间
	private int StartTm; //开始时间

	public int getEnable() {
		return Enable;
	}

	public int getEndTm() {
		return EndTm;
	}

	public int getStartTm() {
		return StartTm;
	}

	public void setEnable(int enable) {
		Enable = enable;
	}

	public void setEndTm(int endTm) {
		EndTm = endTm;
	}

	public void setStartTm(int startTm) {
		StartTm = startTm;
	}
}
