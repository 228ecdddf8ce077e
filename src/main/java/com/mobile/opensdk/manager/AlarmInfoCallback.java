/*
 * Handles the web response for an alarm looked up by event id. A 200 response with data is parsed
 * by the manager into an OpenAlarm and returned to the info listener. The alarm picture is then
 * downloaded when a picture listener was given. Port alarms take another route: the host's channel
 * list is fetched first, and AlarmChannelPicListener works out the channel number before
 * downloading. The fields hold the request inputs, which that listener reads back.
 */
package com.mobile.opensdk.manager;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.Enum.AlarmType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.tddatasdk.util.JsonUtil;

import java.util.Map;

public class AlarmInfoCallback implements TDWebCallback {

    public final OpenSDKManager manager;
    public final OpenListener.GetAlarmInfoListener listener;
    public final String eventId;
    public final OpenHost host;
    public final OpenListener.StringResultListener picListener;
    public final String deviceId;

    public AlarmInfoCallback(OpenSDKManager manager, OpenListener.GetAlarmInfoListener listener, String eventId, OpenHost host, OpenListener.StringResultListener picListener, String deviceId) {
        this.manager = manager;
        this.listener = listener;
        this.eventId = eventId;
        this.host = host;
        this.picListener = picListener;
        this.deviceId = deviceId;
    }

    @Override
    public void onFailure(Map<String, Object> map, Exception exception) {
        if (map != null) {
            OpenLogUtil.e("getAlarmInfoByEventId:onFailure:" + GsonUtils.toJson(map));
        } else {
            OpenLogUtil.e("getAlarmInfoByEventId:onFailure:");
        }
        if (this.listener != null) {
            this.listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
        }
    }

    @Override
    public void onResponse(Map<String, Object> map) {
        // The code value is cast straight to int, so the map must carry an Integer under "code"; a
        // missing data entry also counts as failure.
        if (map == null || (int) map.get("code") != 200 || map.get("data") == null) {
            if (map != null) {
                OpenLogUtil.e("getAlarmInfoByEventId:onResponse:" + GsonUtils.toJson(map));
            } else {
                OpenLogUtil.e("getAlarmInfoByEventId:onResponse:");
            }
            if (this.listener != null) {
                this.listener.onError(ErrorMessage.ErrorMessage_GetAlarmDetailFailed);
                return;
            }
            return;
        }
        String strPicData = map.get("data").toString();
        OpenAlarm alarmInfo = this.manager.formatAlarmInfo(strPicData, this.eventId);
        if (alarmInfo.getAlarmType() == AlarmType.Alarm_Type_Port) {
            // the listener gets a copy; the original waits for its channel number
            String json = JsonUtil.toJSONString(alarmInfo);
            OpenAlarm alarm = JsonUtil.formatObject(json, new AlarmTypeToken(this));
            if (listener != null) {
                listener.onSuccess(alarm);
            }
            // -1 marks the channel number as not yet found; AlarmChannelPicListener checks for it
            // to tell that no channel matched.
            alarmInfo.setChannelNo(-1);
            this.manager.getChannelList(this.host, new AlarmChannelPicListener(this, alarmInfo, strPicData));
            return;
        }
        if (this.listener != null) {
            this.listener.onSuccess(alarmInfo);
        }
        // The picture is fetched only after the alarm has been reported, so the caller still gets
        // the alarm details without a picture listener.
        if (this.picListener == null) {
            return;
        }
        String strDownLoadUrl = this.manager.getDownLoadUrl(strPicData);
        this.manager.downloadAlarmPic(alarmInfo, strDownLoadUrl, this.deviceId, this.eventId, this.picListener);
    }
}
