/*
 * Stand-in for the Aliyun LinkVisual media SDK's audio format (the SDK is not served): sample
 * rate, channels, bytes a sample and codec.
 */
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(8000, 1, 2, 1);

    public final int sampleRate;
    public final int channels;
    public final int bytesPerSample;
    public final int codec;

    public AudioParams(int sampleRate, int channels, int bytesPerSample, int codec) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bytesPerSample = bytesPerSample;
        this.codec = codec;
    }
}
