package com.belvalix.mobile.libcommon.bean;

import java.io.Serializable;

/**
 * The type Monitor bean.
 *
 */
public class MonitorBean implements Serializable{
    /**
     * The Mac.
     */
    public String mac;
}
