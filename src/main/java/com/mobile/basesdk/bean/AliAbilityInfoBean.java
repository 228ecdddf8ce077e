/*
 * Describes one device ability by major and minor type, with an enable flag and a vendor type, all
 * plain ints.
 */
package com.mobile.basesdk.bean;

public class AliAbilityInfoBean {

	/**
	 * 主类型：根据单品文档定义
	 *  0：系统功能
		1：基本功能
		2：基本功能异常上报
		3：AI功能
		4：智家功能
		5：YNVR功能
		6：IPC配置
		7：视频输入
		8：视频输出
	 */
	private int majorType;
	/**
	 * 0正常，1异常
	 */
	private int enable;
	/**
	 * 小类型，根据Majortype定义
	 */

	private int minorType;
	/**
	 * 根据厂商拓展功能
	 */

	private int type;


	public AliAbilityInfoBean() {
	}

	/**
	 * Sets only the two type codes; enable and type stay at 0, which for enable is the normal
	 * state given in the field comment.
	 */
	public AliAbilityInfoBean(int majorType, int minorType) {
		this.majorType = majorType;
		this.minorType = minorType;
	}

	public int getEnable() {
		return enable;
	}

	public int getMajorType() {
		return majorType;
	}

	public int getMinorType() {
		return minorType;
	}

	public int getType() {
		return type;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public void setMajorType(int majorType) {
		this.majorType = majorType;
	}

	public void setMinorType(int minorType) {
		this.minorType = minorType;
	}

	public void setType(int type) {
		this.type = type;
	}
}
