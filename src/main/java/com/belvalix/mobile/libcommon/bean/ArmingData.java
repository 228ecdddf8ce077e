package com.belvalix.mobile.libcommon.bean;

import java.io.Serializable;

/**
 * The type Arming data.
 */
public class ArmingData implements Serializable{
    /**
     * The Arming from name.
     */
    public String armingFromName;
    /**
     * The Arming to name.
     */
    public String armingToName;
    /**
     * The Arming action.
     */
    public String armingAction;
    /**
     * The Arming mode.
     */
    public int armingMode;

    /**
     * Instantiates a new Arming data.
     */
    public  ArmingData(){
        // Names and action start as empty strings rather than null; armingMode keeps the int
        // default of 0.
        armingFromName = "";
        armingToName = "";
        armingAction = "";
    }
}
