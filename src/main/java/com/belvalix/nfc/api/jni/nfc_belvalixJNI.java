package com.belvalix.nfc.api.jni;

/**
 * Native entry points of the NFC card library (nfc_belvalix): it answers the reader's APDU
 * commands for the emulated card and keeps the card's RFID serial number.
 */
public class nfc_belvalixJNI {
    public final static native String nfc_process_apdu(String jarg1, int jarg2);

    public final static native String nfc_get_rfid_sn();

    public final static native int nfc_set_rfid_sn(String jarg1, int jarg2);
}
