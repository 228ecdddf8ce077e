/*
 * Gives callers a lazily created singleton for two native calls that each take a byte array, its
 * length and a result object to read PTZ or LDC data into. getInstance loads the two native
 * libraries once, under a class lock, before building the instance.
 */
package com.mobile.jni;

import com.mobile.basesdk.bean.TDLdcInfo;
import com.mobile.basesdk.bean.TDPtzPosInfo;
import com.dranonix.bclloglibrary.core.BCLLog;

public class CommonUtilJNIAPI {
    public native  int get_sei_ptz_info(byte[] sei, int sei_len, TDPtzPosInfo ptzPosInfo);

    public native  int get_sei_ldc_info(byte[] sei, int sei_len, TDLdcInfo ldcInfo);

    private static CommonUtilJNIAPI uniqueInstance= null;
    public static CommonUtilJNIAPI getInstance() {

        synchronized (CommonUtilJNIAPI.class) {
            if (uniqueInstance == null) {
                boolean ret = loadLib();
                // A failed load returns null without caching anything, so each later call retries
                // loadLibrary until one succeeds.
                if (!ret) {
                    BCLLog.e("CommonUtilJNIAPI", "!loadLib()");
                    return null;
                }
                uniqueInstance = new CommonUtilJNIAPI();
            }
        }

        return uniqueInstance;
    }

    private static boolean loadLib() {

        try {
            // The two libraries load in a fixed order, and a failure in the first skips the
            // second.
            System.loadLibrary("common_util");
            System.loadLibrary("CommonUtilJNIAPI");
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            BCLLog.e("CommonUtilJNIAPI", new StringBuilder("error ").append(e.getMessage()).toString());
            e.printStackTrace();
        }

        return false;
    }
}
