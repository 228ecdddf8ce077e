/*
 * Channel and talk helpers for a live view screen, matching NVRDranonixPlayBackModel method for
 * method but without the playback file check. Status and caption lists are merged into the
 * OpenChannel objects in place by channel number, and the same list is returned.
 */
package com.belvalix.mobile.module.setting.model;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NVRDranonixPlayModel extends BaseModel {

    private static NVRDranonixPlayModel mInstance;

    public static NVRDranonixPlayModel getInstance() {
        if (null == mInstance) {
            mInstance = new NVRDranonixPlayModel();
        }
        return mInstance;
    }

    /**
     * Null or empty input on either side returns channelList as given. Statuses are indexed by
     * channel number, so with two statuses for channel 4 the last one wins, and a channel with no
     * status entry keeps its current one.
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

        // Keyed the same way as the statuses: a repeated channel number keeps the last caption,
        // and a caption with no matching channel is ignored.
        Map<Integer, String> openChannelCaptionMap = new HashMap<>();
        for (OpenChannelCaption openChannelCaption : openChannelCaptions) {
            openChannelCaptionMap.put(openChannelCaption.getChannelNum(), openChannelCaption.getChannelCaption());
        }

        for (OpenChannel openChannel : openChannelList) {
            int iNum = openChannel.getiNum();
            if (openChannelCaptionMap.containsKey(openChannel.getiNum())) {
                openChannel.setStrCaption(openChannelCaptionMap.get(iNum));
            }
        }
        return openChannelList;
    }

    /**
     * Index for a stream type: Sub gives 0, Main 1 and MainSmooth 2, and anything else, null
     * included, gives 1.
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
     * Stops voice talk only when getTalkStatus reports it running. The result is null on success
     * or when nothing was running, and the error's description when stopVoiceTalk fails, so
     * callers test for null.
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

}
