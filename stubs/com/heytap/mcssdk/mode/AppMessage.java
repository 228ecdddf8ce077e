/*
 * Stand-in for HeyTap push's older AppMessage (com.heytap.mcssdk.mode): a received notification
 * message.
 */
package com.heytap.mcssdk.mode;

public class AppMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
