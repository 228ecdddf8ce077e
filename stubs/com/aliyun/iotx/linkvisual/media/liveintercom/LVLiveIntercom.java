/*
 * Stand-in for the Aliyun LinkVisual media SDK's two-way talk (the SDK is not served, and the IoT
 * platform's talk relay is not rebuilt): start reports an error to the listener.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;

public class LVLiveIntercom {
    private ILVLiveIntercomListener listener;

    public LVLiveIntercom(Context context, AudioParams audioParams) {
    }

    public void setLiveIntercomListener(ILVLiveIntercomListener listener) {
        this.listener = listener;
    }

    public void setGainLevel(int level) {
    }

    public void setLiveIntercomMode(LVLiveIntercomMode mode) {
    }

    public void start(String iotId) {
        if (listener != null) {
            listener.onError(new LVLiveIntercomError(1, 0));
        }
    }

    public void stop() {
    }

    public void release() {
        listener = null;
    }
}
