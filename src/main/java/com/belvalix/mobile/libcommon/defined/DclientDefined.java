/*
 * Constants for dclient: the connect-success status, the sequence number for the login-account
 * report, and a string named as an AES decryption key.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * dclient tag
 */
public class DclientDefined {
    /**
     * dclient connect success
     */
    public static final int DCLIENT_CONNECT_SUCCESS=1;
    //seq
    public static final int REPORT_LOGIN_ACCOUNT_SEQ=1;
    public static final String DCLIENT_AES_DECRYPT_KEY="YOUR_AES_KEY_16B";
}
