package com.belvalix.mobile.libcommon.bean;

/**
 * The type Channel.
 *
 */
public final class Channel {
    /**
     * The Status.
     */
    public int status;
    /**
     * The Call id.
     */
    public int callId;
    /**
     * The Channel video id.
     */
    public int channelVideoId;
    /**
     * The Channel audio id.
     */
    public int channelAudioId;
    /**
     * The Use fake camera.
     */
    public boolean useFakeCamera;
    /**
     * The Fake camera fd.
     */
    public int fakeCameraFd;

    /**
     * Instantiates a new Channel.
     */
    public Channel(){
    }
}
