/*
 * Plain data holder for one audio codec: its payload number, name, sampling frequency and the
 * smallest and largest packet time it accepts.
 */
package com.belvalix.mobile.libcommon.params;

public final class AudioCodecParams {

    public int minPtime;
    public int maxPtime;
    public int payload;
    public String name;
    public int freq;
}
