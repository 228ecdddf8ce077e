/*
 * Subclass of DCLIENT_WRAP_BINDCODE_CHANGE_INFO with a constructor that copies an existing notice
 * into a new instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_BINDCODE_CHANGE_INFO;

public class DclientBindcodeChangeInfoWrap extends DCLIENT_WRAP_BINDCODE_CHANGE_INFO{
    
    public DclientBindcodeChangeInfoWrap(){
    }
    
    /**
     * Copies the three fields via getter into setter. A null info throws NullPointerException at
     * getMsg_seq.
     */
    public DclientBindcodeChangeInfoWrap(DCLIENT_WRAP_BINDCODE_CHANGE_INFO info){
        this.setMsg_seq(info.getMsg_seq());
        this.setBindcode(info.getBindcode());
        this.setStatus(info.getStatus());
    }
}
