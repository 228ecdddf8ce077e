/*
 * Holds one alarm linkage rule as raw ints: a channel array plus pre-record and delay-record
 * switches and durations, with accessors that store and return values unchanged.
 */
package com.mobile.basesdk.bean;

/**
 * 报警联动规则，
 */
public class AlarmRule {
	private int[] channel;//要联动的通道数组。范围是0x00到0x3f. bit0对应通道0，bit63对应通道63. 0表示不联动，1表示联动

	/**
	 * Returns the same array object passed to setChannal, so changes a caller makes to it are
	 * visible here; the ranges in the field comments are not checked.
	 */
	public int[] getChannal() {
		return channel;
	}

	public int getDelay_enable() {
		return delay_enable;
	}

	public int getDelay_time() {
		return delay_time;
	}

	public int getPre_enable() {
		return pre_enable;
	}

	public int getPre_time() {
		return pre_time;
	}

	/**
	 * 是否启用预录. 范围是0到1.
	 * 0 - 不启用预录
	 * 1 - 启用预录
	 */
	private int pre_enable;


	 /* 预录时长. 范围是30到300. 值小于此值不会生效，大于此值按此值算。
	 * 该参数的单位是秒. 实际上是N个10秒的时间段. */
	 
	private int pre_time;
	 /** 是否启用延录. 范围是0到1.
	0 - 不启用延录
	1 - 启用延录 */
	private int delay_enable;
	 /**
	 * 延录时长. 范围是10到300
	该参数的单位是秒. 实际上是N个10秒的时间段.
	 */
	private int delay_time;
	public void setChannal(int[] channal) {
		this.channel = channal;
	}
	public void setDelay_enable(int delay_enable) {
		this.delay_enable = delay_enable;
	}
	public void setDelay_time(int delay_time) {
		this.delay_time = delay_time;
	}
	public void setPre_enable(int pre_enable) {
		this.pre_enable = pre_enable;
	}
	public void setPre_time(int pre_time) {
		this.pre_time = pre_time;
	}
	
}
