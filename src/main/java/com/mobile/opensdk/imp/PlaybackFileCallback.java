/*
 * Last step of a playback-file search. It converts the engine's file records through OpenPlayerImp
 * and delivers them to the listener stored in FileDayMapCallback. Engine errors are logged and
 * reported as SearchPlaybackFileFailed. Both paths do nothing when no listener was stored.
 */
package com.mobile.opensdk.imp;

import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.util.OpenLogUtil;

import java.util.List;

public class PlaybackFileCallback implements TDSDKListener.TDFindPlaybackFileListCallback {
    public final FileDayMapCallback fileDayMapCallback;

    public PlaybackFileCallback(FileDayMapCallback fileDayMapCallback) {
        this.fileDayMapCallback = fileDayMapCallback;
    }

    @Override
    public void onSuccess(List<TDHardPlayFile> hardPlayFiles, int i) {
        if (fileDayMapCallback.listener != null) {
            // A null engine list stays null after conversion, so the listener can receive
            // onSuccess(null) as well as an empty list.
            List<OpenPlaybackFile> openPlaybackFiles = fileDayMapCallback.openPlayerImp.hardPlayFiles2OpenPlaybackFiles(hardPlayFiles);
            fileDayMapCallback.listener.onSuccess(openPlaybackFiles);
        }
    }

    @Override
    public void onError(int errorCode, int i) {
        OpenLogUtil.e("findPlaybackFileList:onError:" + errorCode);
        if (fileDayMapCallback.listener != null) {
            fileDayMapCallback.listener.onError(ErrorMessage.ErrorMessage_SearchPlaybackFileFailed);
        }
    }
}
