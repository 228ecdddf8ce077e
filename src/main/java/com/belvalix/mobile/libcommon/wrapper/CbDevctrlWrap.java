/*
 * Singleton callback for ICbMobileDevctrl. Its reboot handler does no work and returns 0, and
 * getInstance creates the one instance on first use.
 */
package com.belvalix.mobile.libcommon.wrapper;

import com.belvalix.mobile.libcommon.wrapper.jni.ICbMobileDevctrl;

public final class CbDevctrlWrap extends ICbMobileDevctrl {
    @Override
    public int reboot() {
        return 0;
    }

    private static CbDevctrlWrap mInstance = null;

    public static CbDevctrlWrap getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CbDevctrlWrap();
        }
        return mInstance;
    }

    private CbDevctrlWrap()
    {
    }
}
