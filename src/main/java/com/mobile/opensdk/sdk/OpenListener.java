/*
 * Groups the callback interfaces through which asynchronous results are delivered. Most extend
 * BaseListener, so a single onError(ErrorMessage) handles failure while each subtype adds an
 * onSuccess with its own payload type.
 */
package com.mobile.opensdk.sdk;

import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.bean.OpenPlaybackFile;
import com.mobile.opensdk.config.ErrorMessage;

import java.util.ArrayList;
import java.util.List;

public class OpenListener {

    /**
     * Shared failure path: every listener extending this reports errors the same way, whatever its
     * success payload.
     */
    public interface BaseListener {
        void onError(ErrorMessage error);
    }

    /**
     * Used where success carries no data, such as login, logout, unbinding and settings writes.
     */
    public interface Listener extends BaseListener {
        void onSuccess();
    }

    public interface IntResultListener extends BaseListener {
        void onSuccess(int result);
    }

    public interface StringResultListener extends BaseListener {
        void onSuccess(String result);
    }

    /**
     * Does not extend BaseListener: its onError also receives the OpenHost, so a failed bind can
     * still say which device it concerned.
     */
    public interface AddDeviceListener {
        void onSuccess(OpenHost host);

        void onError(ErrorMessage error, OpenHost host);
    }

    public interface GetDeviceListListener extends BaseListener {
        void onSuccess(List<OpenHost> deviceList);
    }


    /**
     * Progress-only callback passed alongside an AddDeviceListener during Wi-Fi binding; it has no
     * error or completion method, which arrive through the paired listener instead.
     */
    public interface BindWiFiDeviceProgressCallback {
        void onProgress(int progress);
    }

    public interface GetSubDeviceListListener extends BaseListener {
        void onSuccess(List<OpenChannel> hostList);
    }

    /**
     * The int total arrives alongside the list of alarms, letting a caller work out paging against
     * pageNum and pageIndex.
     */
    public interface GetAlarmListListener extends BaseListener {
        void onSuccess(List<OpenAlarm> alarmList, int total);
    }

    public interface FindPlaybackFileListListener extends BaseListener {
        void onSuccess(List<OpenPlaybackFile> alarmList);
    }

    public interface FindAlarmPlaybackFileListener extends BaseListener {
        void onSuccess(OpenPlaybackFile alarmList);
    }

    public interface GetAlarmInfoListener extends BaseListener {
        void onSuccess(OpenAlarm alarm);
    }

    public interface QueryAddDevicePermissionListener extends BaseListener {
        void onSuccess(String url, ArrayList<Integer> channelNumList);
    }

    public interface GetChannelsStatusListener extends BaseListener {
        void onSuccess(List<OpenChannelStatus> channelStatusList);
    }

    public interface BooleanResultListener extends BaseListener {
        void onSuccess(boolean result);
    }

    /**
     * The result is a boolean array rather than a single flag;
     * OpenDevice.getPTZEnableWithChannelNo reports through it.
     */
    public interface AbilityResultListener extends BaseListener {
        void onSuccess(boolean[] result);
    }

    /**
     * Delivers an int array; OpenDevice.getRecordDaysWithChannelNo uses it for a requested year
     * and month.
     */
    public interface GetRecordDaysListener extends BaseListener {
        void onSuccess(int[] result);
    }

    public interface GetChannelsNameListener extends BaseListener {
        void onSuccess(List<OpenChannelCaption> result);
    }
}
