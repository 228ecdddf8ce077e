package com.belvalix.mobile.libcommon.bean;

/**
 * Title and text of a call that arrived as a Firebase push, for its notification.
 */
public class FcmCallMsgData {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
