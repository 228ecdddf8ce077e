/*
 * Serializable call request holding video mode plus remote display and user names.
 */
package com.belvalix.mobile.libcommon.bean;

import java.io.Serializable;

public class MakeCallBean implements Serializable {
    public int callVideoMode;
    public String remoteDisplayName;
    public String remoteUserName;
}
