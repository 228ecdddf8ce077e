/*
 * Receives callbacks from the media engine and turns them into engine calls or EventBus messages.
 * Key frame requests are passed straight back to the engine for the same channel. Statistics
 * reports are checked, logged and posted as a call-state event. ZRTP readiness reports for audio
 * and video are kept in two flags and combined into one posted state. The singleton is created
 * lazily without locking.
 */
package com.belvalix.mobile.libcommon.model.media;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.CallStatsData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.MediaDefined;
import com.belvalix.mobile.libcommon.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.media.engine.Callback;
import org.media.engine.av;

public class MediaCallBack extends Callback {

    private static MediaCallBack mInstance = null;

    private MediaCallBack() {
    }

    public static MediaCallBack getInstance() {
        if (mInstance == null) {
            mInstance = new MediaCallBack();
        }

        return mInstance;
    }


    /**
     * Returns the engine's result from sending an I-frame on the requested channel.
     */
    @Override
    public int requestKeyFrame(int channel) {

        return av.ave_ViE_SendIFrame(channel);

    }

    @Override
    public int updateStats(int channel, int framerate, int bitrate, int rttTime, int lost, int outFramerate, int outBitrate) {

        // Rejects a negative round-trip time or a lost value above 100 with -1 and posts nothing;
        // for example lost = 101 is rejected, while lost = 100 with rttTime = 0 passes.
        if (rttTime < 0 || lost > 100) {
            Log.e("error stats");
            return -1;
        }

        CallStatsData data = new CallStatsData(channel, framerate, bitrate, rttTime, lost, outFramerate, outBitrate);

        // arg1 and arg2 carry the incoming frame rate and bitrate, and object carries all seven
        // values.
        MessageEvent event = new MessageEvent();
        event.id = MessageDefined.MSG_MODEL_TO_VIEW_CALL_STATES;
        event.arg1 = framerate;
        event.arg2 = bitrate;
        event.object = data;

        Log.i("Call Status : "
                + "framerate =" + framerate + ";"
                + "bitrate=" + bitrate + ";"
                + "rttTime=" + rttTime + ";"
                + "lost=" + lost + ";"
                + "outFramerate=" + outFramerate + ";"
                + "outBitrate=" + outBitrate);

        EventBus.getDefault().post(event);

        return 0;
    }

    /**
     * Each flag is 1 when the last report for that media said ready, otherwise 0; the flags are
     * shared by all channels, not kept per channel.
     */
    public int mAudioEncryptStatus = 0;
    public int mVideoEncryptStatus = 0;

    @Override
    public int reportAudioZrtpStatus(int channel, boolean isReady) {

        mAudioEncryptStatus = isReady ? 1 : 0;

        updateZrtpStatus(channel);

        Log.i("zrtp reportAudioZrtpStatus channel " + channel + " isready " + isReady);

        return 0;
    }

    @Override
    public int reportVideoZrtpStatus(int channel, boolean isReady) {

        mVideoEncryptStatus = isReady ? 1 : 0;

        updateZrtpStatus(channel);

        Log.i("zrtp reportVideoZrtpStatus channel " + channel + " isready " + isReady);

        return 0;
    }

    /**
     * Combines the two flags into one state, checking both-ready first; for example audio 1 and
     * video 0 gives ZRTP_STATE_AUDIO. The posted event carries the channel in arg1 and the state
     * in arg2.
     */
    public int updateZrtpStatus(int channel) {

        int status = MediaDefined.ZRTP_STATE_NONE;
        if (mAudioEncryptStatus == 1 && mVideoEncryptStatus == 1) {
            status = MediaDefined.ZRTP_STATE_AUDIO_VIDEO;
        } else if (mAudioEncryptStatus == 1) {
            status = MediaDefined.ZRTP_STATE_AUDIO;
        } else if (mVideoEncryptStatus == 1) {
            status = MediaDefined.ZRTP_STATE_VIDEO;
        } else {
            status = MediaDefined.ZRTP_STATE_NONE;
        }

        MessageEvent event = new MessageEvent();
        event.arg1 = channel;
        event.arg2 = status;

        EventBus.getDefault().post(event);

        return 0;
    }
}
