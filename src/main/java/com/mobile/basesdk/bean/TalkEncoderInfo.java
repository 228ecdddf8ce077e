/*
 * Holds two audio settings, coder and sample, as plain ints with getters and setters.
 */
package com.mobile.basesdk.bean;

public class TalkEncoderInfo {
    private int AudioCoder;
    private int AudioSample;

    /**
     * Prints both values; the label for AudioSample is written in lower case.
     */
    @Override
    public String toString() {
        return "TalkEncoderInfo{" +
                "AudioCoder=" + AudioCoder +
                ", audioSample=" + AudioSample +
                '}';
    }

    /**
     * Leaves both values at 0.
     */
    public TalkEncoderInfo() {
    }

    public TalkEncoderInfo(int audioCoder, int audioSample) {
        AudioCoder = audioCoder;
        AudioSample = audioSample;
    }

    public int getAudioCoder() {
        return AudioCoder;
    }

    public int getAudioSample() {
        return AudioSample;
    }

    public void setAudioCoder(int audioCoder) {
        AudioCoder = audioCoder;
    }

    public void setAudioSample(int audioSample) {
        AudioSample = audioSample;
    }
}
