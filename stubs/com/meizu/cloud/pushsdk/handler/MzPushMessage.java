/*
 * Stand-in for Meizu Flyme push's MzPushMessage (com.meizu.cloud.pushsdk.handler): a received
 * notification.
 */
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {
    /**
     * No code here sets these, so getters give 0 or null.
     */
    private int notifyId;
    private String content;
    private String selfDefineContentString;

    public int getNotifyId() {
        return notifyId;
    }

    public String getContent() {
        return content;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{notifyId=" + notifyId + ", content=" + content
                + ", selfDefineContentString=" + selfDefineContentString + "}";
    }
}
