/*
 * Extends SIP_SMS with a final class built either empty or as a copy of another SIP_SMS.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.jni.SIP_SMS;

public final class SmsDataWrap extends SIP_SMS {
    public SmsDataWrap(){
        super();
    }
    /**
     * Copies seven properties, from the sender and server fields through to the text, by getter
     * and matching setter; a null data argument throws NullPointerException before any copy.
     */
    public SmsDataWrap(final SIP_SMS data){
        super();
        this.setSzFromDisplay(data.getSzFromDisplay());
        this.setSzFromUser(data.getSzFromUser());
        this.setSzServAddr(data.getSzServAddr());
        this.setNServPort(data.getNServPort());
        this.setSzToDisplay(data.getSzToDisplay());
        this.setSzToUser(data.getSzToUser());
        this.setSzText(data.getSzText());
    }
}
