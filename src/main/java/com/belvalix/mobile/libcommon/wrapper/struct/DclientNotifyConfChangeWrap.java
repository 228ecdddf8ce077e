/*
 * Subclass of DCLIENT_WRAP_NOTIFY_CONF_CHANGE with a constructor that copies an existing
 * notification into a new instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_NOTIFY_CONF_CHANGE;

public class DclientNotifyConfChangeWrap extends DCLIENT_WRAP_NOTIFY_CONF_CHANGE {
    
    public DclientNotifyConfChangeWrap() {
    }
    
    /**
     * Copies the three fields via getter into setter. A null change throws NullPointerException at
     * getNMsgSeq.
     */
    public DclientNotifyConfChangeWrap(DCLIENT_WRAP_NOTIFY_CONF_CHANGE change){
        this.setNMsgSeq(change.getNMsgSeq());
        this.setSzBindCode(change.getSzBindCode());
        this.setSzConfUrl(change.getSzConfUrl());
    }

}
