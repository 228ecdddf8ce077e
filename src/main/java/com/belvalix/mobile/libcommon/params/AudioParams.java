/*
 * Mutable settings for one audio stream, filled in field by field. Most switches are ints. It
 * carries the remote address and port, the local port, and separate encryption settings for each
 * direction.
 */
package com.belvalix.mobile.libcommon.params;

public final class AudioParams {

    public String codecName;
    public int    cng;
    public int    vad;
    public int    sendrecv;
    public int    ptime;
    public int    preview;
    public int    rxPt;
    public int    agcSend;
    public int    agcRecv;
    public int    agcTarget;
    public int    rtpConfuse;
    public int    filtForgetFactor;

    public int    ecMode;

    public String remoteAddr;
    public int    remotePort;
    public int    localPort;

    /**
     * Encoding and decoding each get their own VoiceEncrypt, so send and receive can be set
     * differently. Either may stay null, since nothing here assigns them.
     */
    public VoiceEncrypt voiceEncryptEnc;
    public VoiceEncrypt voiceEncryptDec;

}
