/*
 * Serializable setting that pairs a week identifier and its text with a list of
 * VideoBlockingTimeInfo periods. The list getter and setter use a Dcm-prefixed name and store the
 * list by reference, so JavaBean-style tooling sees the property as dcmVideoBlockingTimeInfos.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoBlockingParam implements Serializable {
	@Override
	public String toString() {
		// The list is appended through StringBuilder.append(Object), which prints "null" when the
		// list is unset and otherwise prints each entry's VideoBlockingTimeInfo.toString inside
		// brackets.
		return new StringBuilder("DCMVideoBlockingParam{weekInfo='")
				.append(weekInfo).append('\'').append(", weekInfoId=")
				.append(weekInfoId)
				.append(", dcmVideoBlockingTimeInfos=").append(videoBlockingTimeInfos)
				.append('}').toString();
	}

	private int weekInfoId;
	private String weekInfo;
	private ArrayList<VideoBlockingTimeInfo> videoBlockingTimeInfos;

	public ArrayList<VideoBlockingTimeInfo> getDcmVideoBlockingTimeInfos() {
		return videoBlockingTimeInfos;
	}

	public String getWeekInfo() {
		return weekInfo;
	}

	public int getWeekInfoId() {
		return weekInfoId;
	}

	public void setDcmVideoBlockingTimeInfos(ArrayList<VideoBlockingTimeInfo> videoBlockingTimeInfos) {
		this.videoBlockingTimeInfos = videoBlockingTimeInfos;
	}

	public void setWeekInfo(String weekInfo) {
		this.weekInfo = weekInfo;
	}

	public void setWeekInfoId(int weekInfoId) {
		this.weekInfoId = weekInfoId;
	}
}
