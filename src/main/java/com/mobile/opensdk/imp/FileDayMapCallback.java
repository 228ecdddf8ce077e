/*
 * Second step of a playback-file search. It receives the device's answer on UTC file search and
 * then starts the real search on the stored player. A result of 1 replaces the requested search
 * type with SearchByUTCTime, and any other result keeps the type chosen earlier. The fields keep
 * the request from OpenPlayerImp, and PlaybackFileCallback reads them back to convert results and
 * reach the same listener. A failed ability query ends the chain with SearchPlaybackFileFailed,
 * and no search is made.
 */
package com.mobile.opensdk.imp;

import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;

import java.util.Calendar;

/**
 * 描述：查询设备是否支持UTC时间查询后，再查询录像文件列表
 */
public class FileDayMapCallback implements TDSDKListener.TDGetAbilityObjectCallBack {
    public final OpenPlayerImp openPlayerImp;
    public final int searchType;
    public final TDBasePlayerInfo basePlayerInfo;
    public final Calendar startTime;
    public final Calendar endTime;
    public final EEnum.SearchFileType searchFileType;
    public final OpenListener.FindPlaybackFileListListener listener;

    public FileDayMapCallback(OpenPlayerImp openPlayerImp, int searchType, TDBasePlayerInfo basePlayerInfo, Calendar startTime, Calendar endTime, EEnum.SearchFileType searchFileType, OpenListener.FindPlaybackFileListListener listener) {
        this.openPlayerImp = openPlayerImp;
        this.searchType = searchType;
        this.basePlayerInfo = basePlayerInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchFileType = searchFileType;
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode) {
        OpenLogUtil.e("getFileDayMapUTCEnable:" + errorCode);
        // listener is called without a null check, so this chain depends on the caller having
        // rejected a null listener earlier.
        listener.onError(ErrorMessage.ErrorMessage_SearchPlaybackFileFailed);
    }

    @Override
    public void onSuccess(int i) {
        // Example: a device answering 1 is searched by UTC time even when the caller asked for
        // SearchByTime. Any other answer keeps the stored type.
        int searchType = i == 1 ?
                TDEnumeration.SearchType.SearchByUTCTime.getValue() : FileDayMapCallback.this.searchType;
        // The start and end times are passed unchanged, and the type is sent as its int value. The
        // result goes to PlaybackFileCallback, which reaches the original listener through this
        // object.
        basePlayerInfo.findPlaybackFileList(null, startTime, endTime, "", searchType,
                searchFileType.getValue(), null, false, new PlaybackFileCallback(FileDayMapCallback.this));
    }
}
