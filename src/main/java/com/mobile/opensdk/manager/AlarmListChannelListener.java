/*
 * First stage of fetching an alarm list. Once the sub-device channel list arrives, it builds the
 * channel filter from the requested channel ids. It then calls TDDataSDK getAlarmList with the
 * stored hosts, type, paging and time range. AlarmListCallback reads the offset, manager and
 * listener from this object to shape the reply.
 */
package com.mobile.opensdk.manager;

import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.config.Enum.AlarmType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.tddatasdk.bean.Channel;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import java.util.ArrayList;
import java.util.List;

public class AlarmListChannelListener implements OpenListener.GetSubDeviceListListener {

    public final OpenSDKManager manager;
    /**
     * These are raw lists: the ids are read as strings, and the hosts are passed to getAlarmList
     * unchanged.
     */
    public final List channelIds;
    public final ArrayList hosts;
    public final AlarmType alarmType;
    public final int offset;
    public final int limit;
    public final String startTime;
    public final String endTime;
    public final OpenListener.GetAlarmListListener listener;

    public AlarmListChannelListener(OpenSDKManager manager, List channelIds, ArrayList hosts, AlarmType alarmType, int offset, int limit, String startTime, String endTime, OpenListener.GetAlarmListListener listener) {
        this.manager = manager;
        this.channelIds = channelIds;
        this.hosts = hosts;
        this.alarmType = alarmType;
        this.offset = offset;
        this.limit = limit;
        this.startTime = startTime;
        this.endTime = endTime;
        this.listener = listener;
    }

    @Override
    public void onError(ErrorMessage error) {
        OpenLogUtil.e("getAlarmList:onFailed:" + error);
        if (this.listener != null) {
            this.listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
        }
    }

    @Override
    public void onSuccess(List<OpenChannel> listChnn) {
        ArrayList<Channel> arrayList = new ArrayList<>();
        // The filter is built only when both lists exist and their sizes differ; otherwise
        // getAlarmList receives an empty channel list. Each channel found gets the requested id
        // set as its id.
        if (listChnn != null && this.channelIds != null && listChnn.size() != this.channelIds.size()) {
            for (String eventId : (List<String>) this.channelIds) {
                Channel channel = this.manager.getChannelById(listChnn, eventId);
                channel.setStrId(eventId);
                arrayList.add(channel);
            }
        }
        TDDataSDK.getInstance().getAlarmList(this.hosts, alarmType.getValue(), arrayList, this.offset, this.limit, this.startTime, this.endTime, "", null, null, 0, false, new AlarmListCallback(this));
    }
}
