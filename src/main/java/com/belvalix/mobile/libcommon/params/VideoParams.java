/*
 * Mutable settings for one video stream: codec name and payload numbers, capture size, rotation,
 * frame rate, bitrate bounds, H.264 tuning, NACK/TMMBR feedback and hardware acceleration
 * switches, network endpoints, and encryption for each direction.
 */
package com.belvalix.mobile.libcommon.params;

public final class VideoParams {

    public String plName;
    public int    rxPt;
    public int    txPt;
    public int    degrees;
    public int    width;
    public int    height;
    public int    frameRate;
    public int    cameraNum;
    public int    imageQuality;
    public int    initbitRate;
    /**
     * The minimum, initial and maximum bitrates are independent ints, and nothing here enforces
     * min <= init <= max.
     */
    public int    minbitRate;
    public int    maxbitRate;

    public float  h264Level;
    public int    h264Profile;
    public int    h264RateControl;
    public int    h264Idr;

    public int    nack;
    public int    tmmbr;
    public int    hwEncAccelerate;
    public int    hwDecAccelerate;

    public int    colorEnh;

    public int    mtu;
    public int    package_mode;

    public int    sendrecv;
    public int    preview;
    public int    rtpConfuse;

    public String remoteAddr;
    public int    remotePort;
    public int    localPort;

    /**
     * Video encryption reuses the VoiceEncrypt type, with one instance for encoding and one for
     * decoding.
     */
    public VoiceEncrypt videoEncryptEnc;
    public VoiceEncrypt videoEncryptDec;
}
