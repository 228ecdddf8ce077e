/*
 * Static pass-through wrappers that hand each argument unchanged to the matching nfc_belvalixJNI
 * method and return its result as is, with no checks or state.
 */
package com.belvalix.mobile.libcommon.jni;

import com.belvalix.nfc.api.jni.nfc_belvalixJNI;

/**
 * Helper class to communicate with java native methods.
 */
public class nfc_belvalix {
    public static String nfc_process_apdu(String req, int reqlen) {
        return nfc_belvalixJNI.nfc_process_apdu(req, reqlen);
    }

    public static String nfc_get_rfid_sn() {
        return nfc_belvalixJNI.nfc_get_rfid_sn();
    }

    public static int nfc_set_rfid_sn(String rfid_sn, int sn_len) {
        return nfc_belvalixJNI.nfc_set_rfid_sn(rfid_sn, sn_len);
    }
}
