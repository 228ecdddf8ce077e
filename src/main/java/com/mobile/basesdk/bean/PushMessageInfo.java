/*
 * Plain holder for one push message: softType and status as ints, and cmd, description, protocol,
 * userId, sId, devCaption and content as strings. Every setter stores its value as given and every
 * getter returns it unchanged. Nothing is parsed or validated, and unset fields keep Java's
 * defaults of 0 for ints and null for strings.
 */
package com.mobile.basesdk.bean;

public class PushMessageInfo {
    private int softType;
    private String cmd;
    private String description;
    private String protocol;
    private int status;
    private String userId;
    private String sId;
    private String devCaption;
    private String content;


    public String getCmd() {
        return cmd;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getDevCaption() {
        return devCaption;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getSoftType() {
        return softType;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The accessor names getsId and setsId copy the field name sId letter for letter, including
     * the lowercase s.
     */
    public String getsId() {
        return sId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevCaption(String devCaption) {
        this.devCaption = devCaption;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setSoftType(int softType) {
        this.softType = softType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
