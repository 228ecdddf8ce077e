/*
 * Serializable time window for an alarm schedule: start and stop times as separate hour, minute
 * and second ints, an alarm type, and an optional list of days. Accessors copy values in and out
 * without range checks, so a stop earlier than the start, or an hour of 25, is stored as given.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class AlarmTimeSegment implements Serializable {

	private int start_hour;
	private int start_minute;
	private int start_second;
	private int stop_hour;
	private int stop_minute;
	private int stop_second;
	
	private int alarm_type; // 0. home 设备在家 1. away 设备离开 2. sleep 休眠 3. enable 布防4. disable 撤防
	/**
	 * The array is stored by reference, so changing the caller's array changes this segment.
	 */
	private int[] day_list; // 0 - 6, : 周日到周六， 1 - 31， 1号到31号。无该值时表示每天都执行
	

	@Override
	public String toString() {
		// The summary leaves out alarm_type, and day_list appears as the array's identity string
		// rather than its elements.
		return "AlarmTimeSegment [start_hour=" + start_hour + ", start_minute=" + start_minute + ", start_second=" + start_second + ", stop_hour=" + stop_hour
				+ ", stop_minute=" + stop_minute + ", stop_second=" + stop_second + ", stop_second=" + stop_second + ", day_list=" + day_list + "]";
	}
	
	public int getAlarm_type() {
		return alarm_type;
	}
	
	public int[] getDay_list() {
		return day_list;
	}
	
	public int getStart_hour() {
		return start_hour;
	}
	
	public int getStart_minute() {
		return start_minute;
	}
	
	public int getStart_second() {
		return start_second;
	}
	
	public int getStop_hour() {
		return stop_hour;
	}
	
	public int getStop_minute() {
		return stop_minute;
	}
	
	public int getStop_second() {
		return stop_second;
	}
	
	public void setAlarm_type(int alarm_type) {
		this.alarm_type = alarm_type;
	}
	
	public void setDay_list(int[] day_list) {
		this.day_list = day_list;
	}
	
	public void setStart_hour(int start_hour) {
		this.start_hour = start_hour;
	}
	
	public void setStart_minute(int start_minute) {
		this.start_minute = start_minute;
	}
	
	public void setStart_second(int start_second) {
		this.start_second = start_second;
	}
	
	public void setStop_hour(int stop_hour) {
		this.stop_hour = stop_hour;
	}
	
	public void setStop_minute(int stop_minute) {
		this.stop_minute = stop_minute;
	}
	
	public void setStop_second(int stop_second) {
		this.stop_second = stop_second;
	}
	
}
