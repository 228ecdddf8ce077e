/*
 * Completes a port-type alarm lookup. Given the host's channel list, it finds the channel whose id
 * matches the event id and sets that channel number on the alarm. It then downloads the alarm
 * picture when a picture listener was supplied.
 */
package com.mobile.opensdk.manager;

import android.text.TextUtils;

import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;

import java.util.List;

public class AlarmChannelPicListener implements OpenListener.GetSubDeviceListListener {

    public final AlarmInfoCallback parent;
    public final OpenAlarm alarm;
    public final String dataJson;

    public AlarmChannelPicListener(AlarmInfoCallback parent, OpenAlarm alarm, String dataJson) {
        this.parent = parent;
        this.alarm = alarm;
        this.dataJson = dataJson;
    }

    @Override
    public void onError(ErrorMessage error) {
        if (this.parent.listener != null) {
            this.parent.listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
        }
    }

    @Override
    public void onSuccess(List<OpenChannel> listChnn) {
        // Without an info listener nothing is done, not even the picture download.
        if (this.parent.listener == null) {
            return;
        }
        if (listChnn == null || listChnn.size() == 0) {
            this.parent.listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
            return;
        }
        for (OpenChannel channel : listChnn) {
            if (channel != null && TextUtils.equals(this.parent.eventId, channel.getStrId())) {
                this.alarm.setChannelNo(channel.getiNum());
                break;
            }
        }
        // The alarm's channel number was set to -1 before the channel list was requested, so -1
        // here means no channel matched, as with an event id missing from the list. That case is
        // reported as a detail failure.
        if (this.alarm.getChannelNo() == -1) {
            this.parent.listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
        } else if (this.parent.picListener != null) {
            String strDownLoadUrl = this.parent.manager.getDownLoadUrl(this.dataJson);
            this.parent.manager.downloadAlarmPic(this.alarm, strDownLoadUrl, this.parent.deviceId, this.parent.eventId, this.parent.picListener);
        }
    }
}
