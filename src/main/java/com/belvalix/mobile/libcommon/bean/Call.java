package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.libcommon.params.SurfaceViewsParams;
import com.belvalix.mobile.libcommon.wrapper.struct.MediaParamsWrap;

/**
 * The type Call.
 *
 */
public final class Call {
    /**
     * The Call id.
     */
    public int callId;
    /**
     * The Views params.
     */
    public SurfaceViewsParams viewsParams;
    /**
     * The Media params.
     */
    public MediaParamsWrap mediaParams;

    /**
     * Instantiates a new Call.
     */
    public Call(){
    }
}
