/*
 * Turns the raw alarm-list response into the caller's result. The manager parses the string, and
 * the alarms are reported along with the cursor for the next page. A GetAlarmListFailed error is
 * reported when the request fails or parsing yields null.
 */
package com.mobile.opensdk.manager;

import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.PoAlarmListResult;
import com.mobile.opensdk.util.OpenLogUtil;

public class AlarmListCallback implements TDDataSDKLisenter.listener {

    public final AlarmListChannelListener parent;

    public AlarmListCallback(AlarmListChannelListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailed(int errorCode) {
        OpenLogUtil.e("getAlarmList:onFailed:" + errorCode);
        if (parent.listener != null) {
            parent.listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (parent.listener != null) {
            PoAlarmListResult poResult = parent.manager.formatProAlarmList(result);
            if (poResult == null) {
                OpenLogUtil.e("getAlarmList:onSuccess:PoAlarmListResult == null");
                parent.listener.onError(ErrorMessage.ErrorMessage_GetAlarmListFailed);
            } else {
                // The next cursor is the request offset plus the number of alarms received; for
                // example, offset 20 with 10 alarms gives 30. An empty or null page gives 0.
                int nextCursor = 0;
                if (poResult.alarms != null && !poResult.alarms.isEmpty()) {
                    nextCursor = parent.offset + poResult.alarms.size();
                }
                poResult.nextToken = nextCursor;
                parent.listener.onSuccess(poResult.alarms, poResult.nextToken);
            }
        }
    }
}
