/*
 * Plays raw 16-bit PCM through an Android AudioTrack in streaming mode. createAudio releases any
 * earlier track, builds a new one and allocates the shared audioBuffer. The caller fills that
 * buffer, directly or through getAudioBuffer, and passes the byte count to refreashAudio;
 * startAudio and stopAudio switch playback on and off. When Bluetooth A2DP is on at init, the
 * track runs at 8000 Hz on the voice-call stream, and each write is downsampled from the source
 * rate saved at init time.
 */
package com.mobile.wiget.audiovideo;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.blankj.utilcode.util.Utils;
import com.dranonix.bclloglibrary.core.BCLLog;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /**
     * This is 204800 bytes; refreashAudio reads the first size bytes of audioBuffer, so one chunk
     * of audio has to fit in this space.
     */
    private final int AUDIO_BUF_SIZE = 200 * 1024;
    public byte[] audioBuffer = null;
    private AudioTrack audioTrack = null;
    private int audioBufSize = 0;

    private int bluetoothSamplesPerSec = 8000;//蓝牙8K
    /**
     * Holds the caller's rate from init, because init overwrites samplesPerSec with 8000 when
     * Bluetooth is on and refreashAudio still needs the source rate to resample.
     */
    private int realSamplesPerSec;//实际采样率


    public AudioPlayer() {
    }

    /**
     * Returns 0 on success and -1 when the track cannot be built. The buffer is allocated only on
     * success, so after a failure audioBuffer stays null from the destroyAudio call.
     */
    public int createAudio(int samplesPerSec, int bytesPerSample, int channels) {
        int nError = 0;
        destroyAudio();
        boolean ret = init(samplesPerSec, channels, bytesPerSample);
        if (!ret) {
            BCLLog.e(TAG, "init failed");
            nError = -1;
        } else {
            audioBuffer = new byte[AUDIO_BUF_SIZE];
        }

        return nError;
    }

    private boolean init(int samplesPerSec, int channels, int bytesPerSample) {

        realSamplesPerSec = samplesPerSec;

        // The second argument of init sets the layout: exactly 1 gives mono and any other value
        // gives stereo.
        int channelInfo = channels == 1 ?
                AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
        int minBufSize;
        int streamType = AudioManager.STREAM_MUSIC;

        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        // With A2DP on, the track is opened at 8000 Hz on STREAM_VOICE_CALL instead of at the
        // source rate on STREAM_MUSIC.
        if (audioManager != null && audioManager.isBluetoothA2dpOn()) {
            samplesPerSec = bluetoothSamplesPerSec;
            streamType = AudioManager.STREAM_VOICE_CALL;
        }

        try {
            // The track always uses 16-bit PCM and the smallest buffer the platform accepts. Any
            // exception leaves audioTrack null, and the other methods then report -1.
            minBufSize = AudioTrack.getMinBufferSize(samplesPerSec, channelInfo, AudioFormat.ENCODING_PCM_16BIT);
            audioBufSize = minBufSize;
            audioTrack = new AudioTrack(streamType, samplesPerSec,
                    channelInfo, AudioFormat.ENCODING_PCM_16BIT,
                    minBufSize, AudioTrack.MODE_STREAM);
            return true;
        } catch (Exception e) {
            audioTrack = null;
            BCLLog.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
        }

        return false;
    }

    /**
     * createAudio calls this first, so building a new track always releases the previous one and
     * drops the old buffer.
     */
    public int destroyAudio() {
        int nError = 0;
        try {
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
            audioBuffer = null;
        } catch (Exception e) {
            nError = -1;
            BCLLog.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
        }

        return nError;
    }

    public int startAudio() {
        int nErrorCode = 0;
        if (audioTrack == null) {
            BCLLog.e(TAG, "audioTrack == null");
            return -1;
        }
        try {
            // play() is issued only from the stopped state; a track that is playing or paused
            // returns -1 and is left as it is.
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.play();
            } else {
                nErrorCode = -1;
            }
        } catch (Exception e) {
            nErrorCode = -1;
            BCLLog.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
        }

        return nErrorCode;
    }

    public int stopAudio() {
        int nErrorCode = 0;
        if (audioTrack == null) {
            BCLLog.e(TAG, "audioTrack == null");
            return -1;
        }
        try {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                audioTrack.stop();
            } else {
                nErrorCode = -1;
            }
        } catch (Exception e) {
            nErrorCode = -1;
            BCLLog.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
        }

        return nErrorCode;
    }

    /**
     * Writes size bytes of audioBuffer and returns the count that AudioTrack.write reports, or -1
     * when there is no track or the write throws. The data is resampled whenever the rate the
     * track was built with differs from the source rate saved at init.
     */
    public int refreashAudio(int size) {
        try {
            if (audioTrack != null) {
                byte[] bytes = audioBuffer;
                int writeSize = size;
                int trackSamplesPerSec = audioTrack.getSampleRate();
                if (trackSamplesPerSec != realSamplesPerSec) {
                    bytes = convertTo8K(realSamplesPerSec, trackSamplesPerSec, size, audioBuffer);
                    writeSize = bytes.length;
                }
                return audioTrack.write(bytes, 0, writeSize);
            }
        } catch (Exception e) {
            BCLLog.e(TAG, "error " + e.getMessage());
            e.printStackTrace();
            return -1;
        }
        return -1;
    }

    public byte[] convertTo8K(int srcSamplesPerSec, int dstSamplesPerSec, int srcBufferSize, byte[] src) {
        // Example: 640 bytes at 16000 Hz to 8000 Hz gives dstSize 320. i steps through 0, 2, …,
        // 318 and index = (i/2)*16000/8000*2 = 2i, so every second 16-bit sample (two bytes) is kept.
        // The bound dst.length - 1 keeps the pair copy from running past an odd-length dst.
        int dstSize = srcBufferSize * dstSamplesPerSec / srcSamplesPerSec;
        byte[] dst = new byte[dstSize];
        int index = 0;
        for (int i = 0; i < dst.length - 1; i += 2) {
            index = (int) ((long) (i / 2) * srcSamplesPerSec / dstSamplesPerSec) * 2;
            dst[i] = src[index];
            dst[i + 1] = src[index + 1];
        }
        return dst;
    }

    public byte[] getAudioBuffer() {
        return audioBuffer;
    }
}
