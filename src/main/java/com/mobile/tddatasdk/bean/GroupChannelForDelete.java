/*
 * Holds an account, a channel number and a host id as a mutable value object with no checks. The
 * fields can be set at construction or later through the setters.
 */
package com.mobile.tddatasdk.bean;

public class GroupChannelForDelete {

	private String userAccount;
	/**
	 * Boxed Integer, so channelNo stays null after the no-argument constructor and getChannelNo
	 * may return null.
	 */
	private Integer channelNo;
	private String hostId;
	
	public GroupChannelForDelete(){
	}
	
	public GroupChannelForDelete(String userAccount, Integer channelNo, String hostId){
		this.userAccount = userAccount;
		this.channelNo = channelNo;
		this.hostId = hostId;
	}
	
	public Integer getChannelNo() {
		return channelNo;
	}
	public String getHostId() {
		return hostId;
	}
	public String getUserAccount() {
		return userAccount;
	}
	public void setChannelNo(Integer channelNo) {
		this.channelNo = channelNo;
	}
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
