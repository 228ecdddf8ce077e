/*
 * Mutable holder for an alert line setting: an operation code, a result code, the alert type and
 * channel, and an array of LocationPoint vertices with a separate count. The setters pass every
 * value through unchanged, and toString prints each field, expanding the point array element by
 * element through Arrays.toString, which prints "null" when the array is unset.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class VideoAlertLineConfig {
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("VideoAlertLineConfig{op=");
		builder.append(op);
		builder.append(", result=").append(result);
		builder.append(", alertType=").append(alertType);
		builder.append(", channel=").append(channel);
		builder.append(", pointCount=").append(pointCount);
		builder.append(", linePoint=").append(Arrays.toString(linePoint));
		builder.append('}');
		return builder.toString();
	}

	private int op;
	private int result;
	private int alertType;
	private int channel;
	/**
	 * Nothing here ties this value to linePoint.length, so the two can disagree unless both
	 * setters are called together.
	 */
	private int pointCount;
	private LocationPoint[] linePoint;

	public int getAlertType() {
		return alertType;
	}

	public int getChannel() {
		return channel;
	}

	public LocationPoint[] getLinePoint() {
		return linePoint;
	}

	public int getOp() {
		return op;
	}

	public int getPointCount() {
		return pointCount;
	}

	public int getResult() {
		return result;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setLinePoint(LocationPoint[] linePoint) {
		this.linePoint = linePoint;
	}

	public void setOp(int op) {
		this.op = op;
	}

	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
