package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_TEXT_MSG;

/**
 * A Java-side copy of a text message from the cloud, made field by field from the source.
 */
public class DclientTextMsgWrap extends DCLIENT_WRAP_TEXT_MSG {

    public DclientTextMsgWrap() {}

    public DclientTextMsgWrap(DCLIENT_WRAP_TEXT_MSG textMsg) {
        this.setNMsgID(textMsg.getNMsgID());
        this.setFrom(textMsg.getFrom());
        this.setTo(textMsg.getTo());
        this.setTitle(textMsg.getTitle());
        this.setContent(textMsg.getContent());
        this.setTime(textMsg.getTime());
    }
}
