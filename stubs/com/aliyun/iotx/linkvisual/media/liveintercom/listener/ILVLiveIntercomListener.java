/*
 * Stand-in for the Aliyun LinkVisual media SDK's talk listener (the SDK is not served).
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.listener;

import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;

public interface ILVLiveIntercomListener {
    void onTalkReady();

    void onRecorderStart();

    void onRecorderEnd();

    void onRecorderVolume(int db);

    void onError(LVLiveIntercomError error);
}
