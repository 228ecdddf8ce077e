/*
 * Holds no state of its own and serves the live view screen by passing calls to the NVRModel or
 * NVRDranonixPlayModel singleton. The caller owns each OpenPlayer and passes it into every play,
 * record, talk and sound call. For channel setup, the channel list is fetched for a host. Captions
 * and statuses are then requested with that list, and each answer is merged back through
 * getChannelName or getChannelStatus. Two helpers map the split-screen mode to a selector icon and
 * to a number of panes. These mappings are worked out here, not in a model.
 */
package com.belvalix.mobile.module.setting.viewmodel;

import android.content.Context;

import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.model.NVRModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.module.setting.R;
import com.belvalix.mobile.module.setting.model.NVRDranonixPlayModel;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenPlayer;

import java.util.List;

public class NVRDranonixPlayViewModel extends BaseViewModel{

    public Host getHost(String id) {
        return NVRModel.getInstance().getNVRById(id);
    }

    public void getChannelList(OpenHost openHost, NVRModel.OnRequest<List<OpenChannel>> onRequest) {
        NVRModel.getInstance().getChannelList(openHost, onRequest);
    }

    /**
     * Needs the full channel list from getChannelList, so it runs only after that request has
     * answered.
     */
    public void getChannelListName(String id, List<OpenChannel> allChannels, NVRModel.OnRequest<List<OpenChannelCaption>> onRequest) {
        NVRModel.getInstance().getChannelListName(id, allChannels, onRequest);
    }

    /**
     * Uses the same channel list as getChannelListName; the statuses arrive through onRequest and
     * are merged by getChannelStatus.
     */
    public void getChannelListStatus(String id, List<OpenChannel> allChannels, NVRModel.OnRequest<List<OpenChannelStatus>> onRequest) {
        NVRModel.getInstance().getChannelListStatus(id, allChannels, onRequest);
    }

    /**
     * Sends the new name for one channel number of the device with this serial number; the outcome
     * is reported through onRequest.
     */
    public void editNVRChannelName(String serialNum, int channelNo, String name, NVRModel.OnRequest<?> onRequest){
        NVRModel.getInstance().editChannelName(serialNum, channelNo, name, onRequest);
    }

    /**
     * Both lists are passed to NVRDranonixPlayModel, and the channel list it returns is what the
     * screen uses.
     */
    public List<OpenChannel> getChannelStatus(List<OpenChannelStatus> statuslist, List<OpenChannel> channelList) {
        return NVRDranonixPlayModel.getInstance().getChannelStatus(statuslist, channelList);
    }

    public List<OpenChannel> getChannelName(List<OpenChannelCaption> captionList, List<OpenChannel> channelList){
        return NVRDranonixPlayModel.getInstance().getChannelName(captionList, channelList);
    }

    public int getStreamPosition(StreamType streamType) {
        return NVRDranonixPlayModel.getInstance().getStreamPosition(streamType);
    }

    public boolean saveCaptureFile(Context context, OpenPlayer openPlayer) {
        return NVRModel.getInstance().saveCaptureFile(context, openPlayer);
    }

    public String getRecordName(int i) {
        return NVRModel.getInstance().getRecordName(i);
    }

    /**
     * The record path given here is needed again by stopRecord, so the caller must keep it until
     * recording stops.
     */
    public ErrorMessage startRecord(Context context, String recordPath, OpenPlayer openPlayer) {
        return NVRModel.getInstance().startRecord(context, recordPath, openPlayer);
    }

    public ErrorMessage stopRecord(Context context, OpenPlayer openPlayer, String recordName, String recordPath) {
        return NVRModel.getInstance().stopRecord(context, openPlayer, recordName, recordPath);
    }

    public ErrorMessage setPlayerVoice(Context context, boolean isOpen, OpenPlayer openPlayer) {
        return NVRModel.getInstance().setPlayerVoice(context, isOpen, openPlayer);
    }

    public void startRealPlay(OpenPlayer openPlayer) {
        NVRModel.getInstance().startRealPlay(openPlayer);
    }

    public void stopRealPlay(OpenPlayer openPlayer) {
        NVRModel.getInstance().stopRealPlay(openPlayer);
    }

    public boolean getTalkStatus(OpenPlayer openPlayer) {
        return NVRModel.getInstance().getTalkStatus(openPlayer);
    }

    public void stopVoiceTalk(OpenPlayer openPlayer) {
        NVRModel.getInstance().stopVoiceTalk(openPlayer);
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

    public boolean getPlayStatus(OpenPlayer openPlayer) {
        return NVRModel.getInstance().getPlayStatus(openPlayer);
    }

    /**
     * The stop-talk logic is in NVRDranonixPlayModel, not NVRModel, and the string it returns is
     * passed back unchanged.
     */
    public String inTalkAndStop(OpenPlayer openPlayer) {
        return NVRDranonixPlayModel.getInstance().inTalkAndStop(openPlayer);
    }

    public String getPlayerId(OpenPlayer player) {
        return NVRModel.getInstance().getPlayerId(player);
    }

    /**
     * Mode 1 gives the 2-pane icon, mode 2 the 4-pane icon and mode 3 the 9-pane icon. Any other
     * value, such as 0, a negative number or 4, gives the single-pane icon.
     */
    public int getIvSplitScreen(int mSplitMode) {
        int ivSplitScreen = R.drawable.ic_dranonix_1_selector;
        if (mSplitMode == 1) {
            ivSplitScreen = R.drawable.ic_dranonix_2_selector;
        } else if (mSplitMode == 2) {
            ivSplitScreen = R.drawable.ic_dranonix_4_selector;
        } else if (mSplitMode == 3) {
            ivSplitScreen = R.drawable.ic_dranonix_9_selector;
        }
        return ivSplitScreen;
    }

    /**
     * Uses the same mode mapping as getIvSplitScreen, so the icon and the number of panes always
     * match. For example, mode 3 gives 9 panes and mode 7 falls back to 1.
     */
    public int getSplitViewSize(int mSplitMode) {
        int splitViewSize = 1;
        if (mSplitMode == 1) {
            splitViewSize = 2;
        } else if (mSplitMode == 2) {
            splitViewSize = 4;
        } else if (mSplitMode == 3) {
            splitViewSize = 9;
        }
        return splitViewSize;
    }
}
