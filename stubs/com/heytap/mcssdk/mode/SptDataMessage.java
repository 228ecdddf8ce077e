/*
 * Stand-in for HeyTap push's older SptDataMessage (com.heytap.mcssdk.mode): a received
 * pass-through message.
 */
package com.heytap.mcssdk.mode;

public class SptDataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
