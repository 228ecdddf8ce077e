/*
 * Serializable holder for a single device MAC string, with no behaviour.
 */
package com.belvalix.mobile.module.media.bean;

import java.io.Serializable;

public class MonitorBean implements Serializable {
    public String mac;
}
