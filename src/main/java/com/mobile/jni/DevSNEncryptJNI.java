/*
 * Gives callers a lazily created singleton for native string encrypt and decrypt calls.
 * getInstance loads the single native library once, under a class lock, before building the
 * instance.
 */
package com.mobile.jni;

import com.dranonix.bclloglibrary.core.BCLLog;

public class DevSNEncryptJNI {
    public native  String dev_util_encrypt(String str);
    public native  String dev_util_decrypt(String str);


    private static DevSNEncryptJNI uniqueInstance= null;
    public static DevSNEncryptJNI getInstance() {

        synchronized (DevSNEncryptJNI.class) {
            if (uniqueInstance == null) {
                boolean ret = loadLib();
                // When loading fails, null is returned and nothing is cached, so callers must
                // check for null, and a later call retries.
                if (!ret) {
                    BCLLog.e("DevSNEncryptJNI", "!loadLib()");
                    return null;
                }
                uniqueInstance = new DevSNEncryptJNI();
            }
        }

        return uniqueInstance;
    }

    private static boolean loadLib() {

        try {
            System.loadLibrary("DevSNEcryptJNIAPI");
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            BCLLog.e("DevSNEncryptJNI","error " + e.getMessage());
            e.printStackTrace();
        }

        return false;
    }
}
