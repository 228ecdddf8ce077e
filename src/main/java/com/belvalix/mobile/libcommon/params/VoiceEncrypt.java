/*
 * Describes how one media direction is protected: SRTP and ZRTP switches, whether RTCP is covered
 * too, the authentication and cipher types with their key lengths and tag, a security level, and
 * the raw key bytes.
 */
package com.belvalix.mobile.libcommon.params;

public final class VoiceEncrypt {

    public boolean useForRTCP;
    public boolean srtp;
    public boolean zrtp;
    public int     authType;
    public int     authKeyLen;
    public int     authKeyTag;
    public int     cipherType;
    public int     cipherKeyLen;
    public int     securityLevel;
    /**
     * The array is stored by reference, so later changes to the caller's array show up here as
     * well.
     */
    public byte[]  key;
}
