/*
 * Subclass of DCLIENT_WRAP_APP_LOGIN_RESP with a constructor that copies an existing response into
 * a new instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_LOGIN_RESP;

public class DclientAppLoginRespWrap extends DCLIENT_WRAP_APP_LOGIN_RESP{
    
    public DclientAppLoginRespWrap(){
    }
    
    /**
     * Copies four fields via getter into setter. A null alr throws NullPointerException
     * immediately.
     */
    public DclientAppLoginRespWrap(DCLIENT_WRAP_APP_LOGIN_RESP alr){
        this.setLast_id(alr.getLast_id());
        this.setUnread_msg_count(alr.getUnread_msg_count());
        this.setIsExipre(alr.getIsExipre());
        this.setNActive(alr.getNActive());
    }

}
