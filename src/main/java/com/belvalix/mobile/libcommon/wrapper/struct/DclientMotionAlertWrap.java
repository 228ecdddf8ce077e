/*
 * Subclass of DCLINET_WRAP_MOTION_ALERT with a constructor that copies an existing alert into a
 * new instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_MOTION_ALERT;

public class DclientMotionAlertWrap extends DCLINET_WRAP_MOTION_ALERT {
    
    public DclientMotionAlertWrap(){
    }
    
    /**
     * Copies the five fields via getter into setter. A null alert throws NullPointerException at
     * the first getter.
     */
    public DclientMotionAlertWrap(DCLINET_WRAP_MOTION_ALERT alert){
        this.setMac(alert.getMac());
        this.setCapture_id(alert.getCapture_id());
        this.setLocation(alert.getLocation());
        this.setTime(alert.getTime());
        this.setSip(alert.getSip());
    }

}
