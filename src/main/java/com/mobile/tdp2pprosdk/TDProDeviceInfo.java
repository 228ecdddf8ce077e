/*
 * A device reached through the P2PPro cloud by its serial, as TDDeviceManage builds it by
 * reflection for the account's NVRs. Its online state is the cloud's: each logon round asks
 * P2PProHttpClient for the device's state and broadcasts a change (online 1, offline 2). An
 * online device is also logged on in the native library (sdkLogonHostByType with the P2PPRO
 * connection type), whose hole punching is signalled through WSStartNatServerRequest. Once logged
 * on it speaks the same device protocol as a DDNS device, so the device calls (channel names and
 * states, recordings, settings) are TDDDNSDeviceInfo's, on this device's logon handle.
 */
package com.mobile.tdp2pprosdk;

import com.mobile.basesdk.bean.LogonHostInfo;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelCaption;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.tdddnssdk.TDDDNSDeviceInfo;
import com.mobile.tdp2pprosdk.bean.P2PProError;
import com.mobile.tdp2pprosdk.callback.TDProInvokeServiceCallback;
import com.mobile.tdp2pprosdk.ws.WSStartNatServerRequest;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TDProDeviceInfo extends TDDDNSDeviceInfo {
    private static final int EVENT_STUN_SUCCESS = 85;
    private static final int EVENT_STUN_FAILED = 86;

    private final WSStartNatServerRequest natServerRequest = new WSStartNatServerRequest();
    /**
     * True while a state query is waiting for its reply, so logon rounds do not pile up queries.
     */
    private volatile boolean queryingStatus;

    public TDProDeviceInfo(String deviceId) {
        super();
        setDeviceId(deviceId);
        setiAddType(TDEnumeration.ConnType.P2PPRO.getValue());
    }

    @Override
    public void logonDevice() {
        refreshDeviceLogonStatus();
    }

    /**
     * Asks the cloud for the device's state and follows it: online logs on (once), offline logs
     * off; a change is broadcast. A failed query leaves the state as it is.
     */
    @Override
    public void refreshDeviceLogonStatus() {
        if (queryingStatus) {
            return;
        }
        queryingStatus = true;
        P2PProHttpClient.getInstance().getDeviceStatus(false, getDeviceId(), new TDProInvokeServiceCallback() {
            @Override
            public void onSuccess(String reply) {
                queryingStatus = false;
                boolean online = false;
                try {
                    JSONObject content = new JSONObject(reply).optJSONObject("content");
                    online = content != null && content.optInt("stat") == 1;
                } catch (JSONException e) {
                    BCLLog.e("TDProDeviceInfo:getDeviceStatus:" + e.getMessage());
                    return;
                }
                if (online) {
                    onCloudOnline();
                } else {
                    onCloudOffline();
                }
            }

            @Override
            public void onError(P2PProError error) {
                queryingStatus = false;
                BCLLog.e("TDProDeviceInfo:getDeviceStatus:" + (error == null ? "" : error.getCode() + " " + error.getMessage()));
            }
        });
    }

    private void onCloudOnline() {
        if (getLogonFd() == -1) {
            LogonHostInfo info = new LogonHostInfo();
            info.type = TDEnumeration.ConnType.P2PPRO.getValue();
            info.dns_name = getDeviceId();
            info.username = getUsername();
            info.password = getPassword();
            int logonFd = BusinessController.getInstance().sdkLogonHostByType(-1, getDeviceId(), TDEnumeration.ConnType.P2PPRO.getValue(), 0, info);
            if (logonFd == -1) {
                BCLLog.e("TDProDeviceInfo:sdkLogonHostByType failed:" + getDeviceId());
                return;
            }
            setLogonFd(logonFd);
            setLogonFailedReason(-1);
            natServerRequest.start(getDeviceId(), logonFd);
        }
        if (getIsOnline() != TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue()) {
            setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
            notifyDeviceLogonStatus(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
        }
    }

    private void onCloudOffline() {
        boolean wasOnline = getIsOnline() == TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue();
        logoffDevice();
        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
        if (wasOnline) {
            notifyDeviceLogonStatus(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
        }
    }

    @Override
    public void logoffDevice() {
        natServerRequest.destroy();
        super.logoffDevice();
    }

    /**
     * Hole punching ends the signalling (85 through the hole, 86 through the relay); other events
     * are the device's own.
     */
    @Override
    public void sendMainMessage(int msgType, String buf, int flag) {
        if (msgType == EVENT_STUN_SUCCESS) {
            natServerRequest.finish(0, false);
        } else if (msgType == EVENT_STUN_FAILED) {
            natServerRequest.finish(-1, true);
        } else {
            super.sendMainMessage(msgType, buf, flag);
        }
    }

    @Override
    public void getChannelsName(TDSDKListener.TDGetChannelsNamesCallback callback) {
        getAllChannelsName(getiChannelCount(), callback);
    }

    /**
     * The device's channels: their names, each with its state once the state query answers (a
     * failed state query keeps every channel offline). Channel ids are the device id followed by
     * the channel index from 0, as the channel names carry them.
     */
    @Override
    public void getChannelList(final TDSDKListener.TDGetChannelListListener listener) {
        if (listener == null) {
            return;
        }
        getAllChannelsName(getiChannelCount(), new TDSDKListener.TDGetChannelsNamesCallback() {
            @Override
            public void onError(int errorCode) {
                listener.onError(errorCode);
            }

            @Override
            public void onSuccess(final List<TDChannelCaption> captions) {
                getChannelsStatus(new TDSDKListener.TDGetChannelsStatusCallback() {
                    @Override
                    public void onError(int errorCode) {
                        listener.onSuccess(buildChannelList(getDeviceId(), captions, null));
                    }

                    @Override
                    public void onSuccess(List<TDChannelStatus> statuses) {
                        listener.onSuccess(buildChannelList(getDeviceId(), captions, statuses));
                    }
                });
            }
        });
    }

    /**
     * One TDChannel a caption, in caption order, with the state of the status of the same channel
     * number (offline, SDKMacro's 0, when there is none).
     */
    static ArrayList<TDChannel> buildChannelList(String deviceId, List<TDChannelCaption> captions, List<TDChannelStatus> statuses) {
        Map<Integer, Integer> statusByChannel = new HashMap<>();
        if (statuses != null) {
            for (TDChannelStatus status : statuses) {
                if (status != null) {
                    statusByChannel.put(status.getChannelNo(), status.getStatus());
                }
            }
        }
        ArrayList<TDChannel> channels = new ArrayList<>();
        if (captions == null) {
            return channels;
        }
        for (TDChannelCaption caption : captions) {
            if (caption == null) {
                continue;
            }
            TDChannel channel = new TDChannel();
            channel.setParentId(deviceId);
            channel.setiNum(caption.getChannelNo());
            channel.setStrid(caption.getStrId());
            channel.setStrCaption(caption.getChannelCaption());
            Integer status = statusByChannel.get(caption.getChannelNo());
            channel.setStatus(status == null ? 0 : status);
            channels.add(channel);
        }
        return channels;
    }

    @Override
    public void destroy() {
        natServerRequest.destroy();
        super.destroy();
    }
}
