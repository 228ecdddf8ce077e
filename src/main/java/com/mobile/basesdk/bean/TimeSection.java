/*
 * Serializable value object for one time section: begin and end times, a mode code and a list of
 * day-of-week integers, exposed through plain getters and setters and printed field by field by
 * toString. The units and ranges of these ints are not checked here; every value is stored exactly
 * as given.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 时间段
 * 
 */
public class TimeSection implements Serializable {

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("TimeSection{beginTime=");
		builder.append(beginTime);
		builder.append(", endTime=").append(endTime);
		builder.append(", mode=").append(mode);
		builder.append(", dayOfWeek=").append(dayOfWeek);
		builder.append('}');
		return builder.toString();
	}

	private int beginTime;
	private int endTime;
	private int mode;

	private ArrayList<Integer> dayOfWeek;

	public int getBeginTime() {
		return beginTime;
	}

	public ArrayList<Integer> getDayOfWeek() {
		return dayOfWeek;
	}

	public int getEndTime() {
		return endTime;
	}

	public int getMode() {
		return mode;
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to it show up in this
	 * object.
	 */
	public void setDayOfWeek(ArrayList<Integer> dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
