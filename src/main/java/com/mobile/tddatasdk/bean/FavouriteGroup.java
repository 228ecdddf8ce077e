/*
 * Represents a named group of favourite channels: an id and a name, a channel count, a selection
 * flag, and the list of Channel objects itself.
 */
package com.mobile.tddatasdk.bean;

import java.io.Serializable;
import java.util.List;

public class FavouriteGroup implements Serializable {
	private String groupId;
	private String groupName;
	/**
	 * Stored separately and never derived from channels, so the two can disagree unless callers
	 * keep them in step.
	 */
	private int channelCount;
	private boolean isSelect;
	private List<Channel> channels;


	@Override
	public String toString() {
		// Includes the whole channels list, so each Channel's own toString output is expanded
		// inside the result.
		return "FavouriteGroup [groupId=" + groupId + ", groupName=" + groupName + ", channelCount=" + channelCount
				+ ", channels=" + channels + "]";
	}

	public int getChannelCount() {
		return channelCount;
	}

	public List<Channel> getChannels() {
		return channels;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}
}
