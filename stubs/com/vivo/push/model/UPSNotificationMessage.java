/*
 * Stand-in for vivo push's UPSNotificationMessage (com.vivo.push.model): a notification the user
 * tapped.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private long msgId;
    private String skipContent;

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
