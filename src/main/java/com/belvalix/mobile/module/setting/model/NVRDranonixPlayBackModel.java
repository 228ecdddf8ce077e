/*
 * Helpers for a playback screen. They merge per-channel status and caption lists into the channel
 * list by channel number, map a stream type to a list index, and stop a running voice talk on a
 * player. The merge methods change the given OpenChannel objects in place and return the same
 * list. checkFileExist tells whether a moment falls inside any recorded playback file.
 */
package com.belvalix.mobile.module.setting.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenPlayer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NVRDranonixPlayBackModel extends BaseModel {

    private static NVRDranonixPlayBackModel mInstance;

    public static NVRDranonixPlayBackModel getInstance() {
        if (null == mInstance) {
            mInstance = new NVRDranonixPlayBackModel();
        }
        return mInstance;
    }

    /**
     * Returns channelList unchanged, possibly null, when either list is null or empty. Otherwise
     * statuses are keyed by channel number, and a later entry replaces an earlier one with the
     * same number. Each channel whose iNum has a match takes that status, and a channel without a
     * match keeps its own.
     */
    public List<OpenChannel> getChannelStatus(List<OpenChannelStatus> channelStatusList, List<OpenChannel> channelList) {

        if (channelStatusList == null || channelStatusList.size() == 0) {
            return channelList;
        }

        if (channelList == null || channelList.size() == 0) {
            return channelList;
        }

        Map<Integer, OpenChannelStatus> channelStatusMap = new HashMap<>();
        for (OpenChannelStatus channelStatus : channelStatusList) {
            channelStatusMap.put(channelStatus.getChannelNum(), channelStatus);
        }

        for (OpenChannel openChannel : channelList) {
            OpenChannelStatus status = channelStatusMap.get(openChannel.getiNum());
            if (status != null) {
                openChannel.setStatus(status.getStatus());
            }
        }
        return channelList;
    }

    public List<OpenChannel> getChannelName(List<OpenChannelCaption> openChannelCaptions, List<OpenChannel> openChannelList) {

        if (openChannelCaptions == null || openChannelCaptions.size() == 0) {
            return openChannelList;
        }

        if (openChannelList == null || openChannelList.size() == 0) {
            return openChannelList;
        }

        Map<Integer, String> openChannelCaptionMap = new HashMap<>();
        for (OpenChannelCaption openChannelCaption : openChannelCaptions) {
            openChannelCaptionMap.put(openChannelCaption.getChannelNum(), openChannelCaption.getChannelCaption());
        }

        // Only channels whose iNum has a caption are renamed; for example, captions for channels 1
        // and 3 leave channel 2's caption as it was.
        for (OpenChannel openChannel : openChannelList) {
            int iNum = openChannel.getiNum();
            if (openChannelCaptionMap.containsKey(openChannel.getiNum())) {
                openChannel.setStrCaption(openChannelCaptionMap.get(iNum));
            }
        }
        return openChannelList;
    }

    /**
     * Sub gives 0, Main gives 1 and MainSmooth gives 2; any other type, null included, falls back
     * to 1, the same as Main.
     */
    public int getStreamPosition(StreamType streamType) {
        if (streamType == StreamType.StreamType_Sub) {
            return 0;
        }
        if (streamType == StreamType.StreamType_Main) {
            return 1;
        }
        if (streamType == StreamType.StreamType_MainSmooth) {
            return 2;
        }
        return 1;
    }

    public boolean getTalkStatus(OpenPlayer openPlayer) {
        if (openPlayer == null) {
            return false;
        }
        return openPlayer.getTalkStatus();
    }

    /**
     * Returns null when no talk is running or when stopping succeeds, and the error's description
     * otherwise. A null player never reaches stopVoiceTalk, because getTalkStatus reports false
     * for it.
     */
    public String inTalkAndStop(OpenPlayer openPlayer) {
        boolean talkStatus = getTalkStatus(openPlayer);
        Log.i("DranonixLog", "Current talk status is " + talkStatus);
        if (talkStatus) {
            ErrorMessage error = openPlayer.stopVoiceTalk();
            if (error != ErrorMessage.ErrorMessage_Success) {
                return error.getDes();
            }
            Log.i("DranonixLog", "Talking and stop voice talk");
        }
        return null;
    }

    public boolean checkFileExist(List<OpenPlaybackFile> files, Calendar currentCalendar) {

        if (files == null || files.size() == 0) {
            return false;
        }

        if (currentCalendar == null) {
            return false;
        }

        for (OpenPlaybackFile file : files) {
            //开始时间
            final Calendar calendarStartTime = file.getCalendarStartTime();
            //结束时间
            final Calendar calendarStopTime = file.getCalendarStopTime();
            long currentTime = currentCalendar.getTime().getTime();
            long startTime = calendarStartTime.getTime().getTime();
            long endTime = calendarStopTime.getTime().getTime();
            // Start is inclusive and end is exclusive: for a file from 10:00 to 10:30, the moment
            // 10:30 is not inside it. The loop returns true at the first file that contains the
            // moment.
            if (currentTime >= startTime && currentTime < endTime) {
                return true;
            }
        }
        return false;
    }

}
