/*
 * Holds no state of its own and serves the playback screen by passing every call to the NVRModel
 * or NVRDranonixPlayBackModel singleton. The caller keeps the OpenPlayer and passes it into each
 * call, so the playback, recording and sound state belong to that player and the singletons. To
 * set up channels, the host is looked up by id, its channels are fetched, and their captions are
 * requested with that channel list. getChannelName then combines the two lists. Lookups that take
 * a listener report back through it instead of returning a value.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.content.Context;

import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.belvalix.mobile.libcommon.utils.DateTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.model.NVRDranonixPlayBackModel;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenPlayer;

import java.util.Calendar;
import java.util.List;

public class NVRDranonixPlayBackViewModel extends BaseViewModel{

    /**
     * Looks up the saved NVR by id through NVRModel; the host has to be known before its channels
     * can be requested.
     */
    public Host getHost(String id) {
        return NVRModel.getInstance().getNVRById(id);
    }

    public void getChannelList(OpenHost openHost, NVRModel.OnRequest<List<OpenChannel>> onRequest) {
        NVRModel.getInstance().getChannelList(openHost, onRequest);
    }

    /**
     * Needs the channel list that getChannelList returned, so it is called after that request has
     * answered.
     */
    public void getChannelListName(String id, List<OpenChannel> allChannels, NVRModel.OnRequest<List<OpenChannelCaption>> onRequest) {
        NVRModel.getInstance().getChannelListName(id, allChannels, onRequest);
    }

    /**
     * Both lists are passed to NVRDranonixPlayBackModel, and the channel list it returns is what the
     * screen shows.
     */
    public List<OpenChannel> getChannelName(List<OpenChannelCaption> captionList, List<OpenChannel> channelList){
        return NVRDranonixPlayBackModel.getInstance().getChannelName(captionList, channelList);
    }

    public int getStreamPosition(StreamType streamType) {
        return NVRDranonixPlayBackModel.getInstance().getStreamPosition(streamType);
    }

    public boolean saveCaptureFile(Context context, OpenPlayer openPlayer) {
        return NVRModel.getInstance().saveCaptureFile(context, openPlayer);
    }

    public String getRecordName(int i) {
        return NVRModel.getInstance().getRecordName(i);
    }

    /**
     * The record path given here is needed again by stopRecord, so the caller must keep it while
     * recording runs.
     */
    public ErrorMessage startRecord(Context context, String recordPath, OpenPlayer openPlayer) {
        return NVRModel.getInstance().startRecord(context, recordPath, openPlayer);
    }

    /**
     * Takes both the record name and the record path, which the caller keeps from the start of
     * recording.
     */
    public ErrorMessage stopRecord(Context context, OpenPlayer openPlayer, String recordName, String recordPath) {
        return NVRModel.getInstance().stopRecord(context, openPlayer, recordName, recordPath);
    }

    public ErrorMessage setPlayerVoice(Context context, boolean isOpen, OpenPlayer openPlayer) {
        return NVRModel.getInstance().setPlayerVoice(context, isOpen, openPlayer);
    }

    public boolean getRecordStatus(OpenPlayer openPlayer) {
        return NVRModel.getInstance().getRecordStatus(openPlayer);
    }

    public boolean getOpenSoundStatus(OpenPlayer openPlayer) {
        return NVRModel.getInstance().getOpenSoundStatus(openPlayer);
    }

    public void videoDecrypt(String password, OpenPlayer openPlayer, OpenListener.Listener listener) {
        NVRModel.getInstance().videoDecrypt(password, openPlayer, listener);
    }

    /**
     * Formats the Date from calendar.getTime() with the given pattern; a null calendar throws a
     * NullPointerException before DateTools is reached.
     */
    public String dateToStr(Calendar calendar, String pattern) {
        return DateTools.dateToStr(calendar.getTime(), pattern);
    }

    /**
     * Passes the found playback files and the chosen time to NVRDranonixPlayBackModel, which decides
     * whether a file exists for that time.
     */
    public boolean checkFileExist(List<OpenPlaybackFile> fileList, Calendar calendar) {
        return NVRDranonixPlayBackModel.getInstance().checkFileExist(fileList, calendar);
    }

    public String startPlayBack(Calendar calendar, OpenPlayer openPlayer) {
        return NVRModel.getInstance().startPlayBack(calendar, openPlayer);
    }

    public String stopPlayback(OpenPlayer openPlayer) {
        return NVRModel.getInstance().stopPlayback(openPlayer);
    }

    public boolean getPlayBackStatus(OpenPlayer openPlayer) {
        return NVRModel.getInstance().getPlayBackStatus(openPlayer);
    }

    /**
     * Record days arrive through the listener for the given channel, stream type and month held in
     * the calendar.
     */
    public void getRecordDaysWithChannelNo(String channelNo, OpenPlayer openPlayer, StreamType streamType, Calendar calendar, OpenListener.GetRecordDaysListener listener) {
        NVRModel.getInstance().getRecordDaysWithChannelNo(channelNo, openPlayer, streamType, calendar, listener);
    }

    /**
     * The file list arrives through the listener, and checkFileExist can then test a time against
     * that list.
     */
    public void findPlaybackFileList(OpenPlayer openPlayer, Calendar now, OpenListener.FindPlaybackFileListListener listener) {
        NVRModel.getInstance().findPlaybackFileList(openPlayer, now, listener);
    }

    public String pausePlayback(OpenPlayer openPlayer) {
        return NVRModel.getInstance().pausePlayback(openPlayer);
    }

    public String resumePlayback(OpenPlayer openPlayer) {
        return NVRModel.getInstance().resumePlayback(openPlayer);
    }

    /**
     * The index is passed unchanged to NVRModel, which chooses the fast forward step from it.
     */
    public String playBackFastForward(OpenPlayer openPlayer, int index) {
        return NVRModel.getInstance().playBackFastForward(openPlayer, index);
    }

    public void setPlaybackPwd(OpenPlayer openPlayer, String pwd) {
        NVRModel.getInstance().setPlaybackPwd(openPlayer, pwd);
    }

}
