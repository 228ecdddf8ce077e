/*
 * Gives callers a lazily created singleton through which they reach the native get_cert_info call.
 * getInstance loads the native libraries once, under a class lock, before building the instance.
 */
package com.mobile.jni;

import com.mobile.basesdk.bean.CertInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

public class CacheckerJNIAPI {
    public native  int get_cert_info(CertInfo certInfo);

    private static CacheckerJNIAPI uniqueInstance= null;
    public static CacheckerJNIAPI getInstance() {

        synchronized (CacheckerJNIAPI.class) {
            if (uniqueInstance == null) {
                boolean ret = loadLib();
                // On a failed load, null is returned and uniqueInstance stays null, so a later
                // call tries loading again.
                if (!ret) {
                    BCLLog.e("CacheckerJNIAPI", "!loadLib()");
                    return null;
                }
                uniqueInstance = new CacheckerJNIAPI();
            }
        }

        return uniqueInstance;
    }

    private static boolean loadLib() {

        try {
            System.loadLibrary("cachecker");
            System.loadLibrary("CacheckerJNIAPI");
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            BCLLog.e("CacheckerJNIAPI","error " + e.getMessage());
            e.printStackTrace();
        }

        return false;
    }
}
