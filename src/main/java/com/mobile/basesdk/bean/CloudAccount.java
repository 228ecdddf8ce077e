/*
 * Holds one cloud account record: credentials, a token, the host and cloud ids, the cloud type, a
 * strategy id and caption, and an array of channel enable values. Every field is set and read
 * directly through its accessor with no checks, and the object can be Java-serialized.
 */
package com.mobile.basesdk.bean;

import java.io.Serializable;

public class CloudAccount implements Serializable {
    /**
     * Fixed at 1 so serialized accounts stay readable after fields are added; changing it makes
     * older serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int[] channelsEnable;

    private String cloudId;

    private int cloudType;

    private String hostId;

    /**
     * Stored and returned as given, with no encoding applied in this class.
     */
    private String password;

    private String strategyCaption;

    private String strategyId;

    private String tokenId;

    private String username;

    public int[] getChannelsEnable() {
        return channelsEnable;
    }
    public String getCloudId() {
        return cloudId;
    }
    public int getCloudType() {
        return cloudType;
    }
    public String getHostId() {
        return hostId;
    }
    public String getPassword() {
        return password;
    }
    public String getStrategyCaption() {
        return strategyCaption;
    }
    public String getStrategyId() {
        return strategyId;
    }
    public String getTokenId() {
        return tokenId;
    }
    public String getUsername() {
        return username;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getChannelsEnable.
     */
    public void setChannelsEnable(int[] channelsEnable) {
        this.channelsEnable = channelsEnable;
    }
    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }
    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }
    public void setHostId(String hostId) {
        this.hostId = hostId;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setStrategyCaption(String strategyCaption) {
        this.strategyCaption = strategyCaption;
    }
    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
    public void setUsername(String username) {
        this.username = username;
    }
}
