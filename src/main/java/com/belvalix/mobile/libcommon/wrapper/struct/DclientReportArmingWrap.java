/*
 * Subclass of DCLINET_WRAP_REPORT_ARMING with a constructor that copies an existing report into a
 * new instance.
 */
package com.belvalix.mobile.libcommon.wrapper.struct;

import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_REPORT_ARMING;

public class DclientReportArmingWrap extends DCLINET_WRAP_REPORT_ARMING {
    
    public DclientReportArmingWrap() {
    }
    
    /**
     * Copies the three fields via getter into setter. A null arming throws NullPointerException at
     * the first getter.
     */
    public DclientReportArmingWrap( DCLINET_WRAP_REPORT_ARMING arming){
        this.setFrom_name(arming.getFrom_name());
        this.setTo_name(arming.getTo_name());
        this.setMode(arming.getMode());
    }

}
