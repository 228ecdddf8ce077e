/*
 * Stand-in for HeyTap push's DataMessage (com.heytap.msp.push.mode): a received push message.
 */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
