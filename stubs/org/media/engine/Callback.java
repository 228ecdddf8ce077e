package org.media.engine;

/**
 * Stand-in for the media engine's callback class (the maker's outside code). The engine would
 * call these on key-frame requests, statistics and ZRTP changes; the stand-in engine (av) never
 * does, and the defaults answer 0.
 */
public class Callback {
    public int requestKeyFrame(int channel) {
        return 0;
    }

    public int updateStats(int channel, int framerate, int bitrate, int rttTime, int lost, int outFramerate, int outBitrate) {
        return 0;
    }

    public int reportAudioZrtpStatus(int channel, boolean isReady) {
        return 0;
    }

    public int reportVideoZrtpStatus(int channel, boolean isReady) {
        return 0;
    }
}
