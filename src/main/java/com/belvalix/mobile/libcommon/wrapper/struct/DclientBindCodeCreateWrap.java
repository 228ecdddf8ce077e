/*
 * Subclass of DLCIENT_WRAP_BIND_CODE_CREATE with a constructor that copies an existing result into
 * a new instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DLCIENT_WRAP_BIND_CODE_CREATE;

public class DclientBindCodeCreateWrap extends DLCIENT_WRAP_BIND_CODE_CREATE{
    
    public DclientBindCodeCreateWrap(){
    }
    
    /**
     * Copies the three fields via getter into setter. A null bcc throws NullPointerException at
     * the first getter.
     */
    public DclientBindCodeCreateWrap(DLCIENT_WRAP_BIND_CODE_CREATE bcc){
        this.setNResult(bcc.getNResult());
        this.setNSequenceNum(bcc.getNSequenceNum());
        this.setSzBindCode(bcc.getSzBindCode());
    }

}
