/*
 * Sends the SDK's public calls for binding devices, creating and destroying devices and players,
 * listing devices, fetching alarms and listing channels to lower-level singletons (TDDeviceManage,
 * TDPlayerManage, TDAPIClientBase, TDDataSDK, TDRequestModel). It turns their results into
 * OpenDevice, OpenPlayer and OpenHost objects, or into ErrorMessage callbacks. Binding by QR code
 * goes through parsing, a login check, a permission query and host expansion. It then takes either
 * the Wi-Fi status path or a walk over candidate hosts. The device list zips two sync streams into
 * one list, and the alarm and channel queries choose a helper by the host's connect type. Most
 * results arrive through listeners, while the create and get methods return null on failure.
 */
package com.mobile.opensdk.manager;
import android.content.Context;
import android.text.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDBasePlayerInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.businness.TDPlayerManage;
import com.mobile.basesdk.callback.TDAPIClientBase;
import com.mobile.basesdk.callback.TDDataSDKLisenter;
import com.mobile.basesdk.callback.TDWebCallback;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.http.TDRequestModel;
import com.mobile.opensdk.imp.OpenDeviceImp;
import com.mobile.opensdk.imp.OpenPlayerImp;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.po.QRCodeParseResult;
import com.mobile.opensdk.sdk.OpenDevice;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenPlayer;
import com.mobile.opensdk.util.LocalUtils;
import com.mobile.opensdk.util.OpenAppUtil;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PermissionUtils;
import com.mobile.opensdk.util.PkUtils;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSDKManager {

    public String logTagPrefix = "OpenSDK_";
    public final String domainSuffix;

    public HashMap<String, Host> hostMap;


    /**
     * 添加设备，依次尝试 hosts 中的候选设备
     *
     * @param index    当前尝试的索引
     * @param listener 监听
     */
    public void bindDevice(int index, final List<Host> hosts, final String sn, final ArrayList<Integer> permissions, final OpenListener.AddDeviceListener listener) {
        // Without a listener there is nowhere to report a result, so the call is dropped with only
        // a log line.
        if (listener == null) {
            OpenLogUtil.e("doBindDevice:listener is null");
            return;
        }
        // A null or empty list is reported as a bind error, which is kept apart from running past
        // the last host below.
        if (hosts == null || hosts.isEmpty()) {
            OpenLogUtil.e("doBindDevice:hosts is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        // This is reached once every earlier host has answered DeviceNotFind, or when the start
        // index is already out of range. The walk then ends with DeviceNotFind and a null host.
        if (index >= hosts.size()) {
            OpenLogUtil.e("doBindDevice:not support host");
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }
        bindDevice(hosts.get(index), sn, permissions, new OpenListener.AddDeviceListener() {
            @Override
            public void onSuccess(OpenHost openHost) {
                listener.onSuccess(openHost);
            }

            @Override
            public void onError(ErrorMessage Mes, OpenHost openHost) {
                // DeviceNotFind alone means "try the next host"; any other error carries the
                // failing attempt's OpenHost straight to the caller.
                if (Mes == ErrorMessage.ErrorMessage_DeviceNotFind) {
                    bindDevice(index + 1, hosts, sn, permissions, listener);
                } else {
                    listener.onError(Mes, openHost);
                }
            }
        });
    }

    /**
     * 添加设备
     *
     * @param strQrCode   二维码信息
     * @param strCaption, 设备别名
     * @param listener    监听
     */
    public void bindDevice(String strQrCode, final String strCaption, final OpenListener.AddDeviceListener listener) {
        // A null listener returns silently, so no error is reported at all.
        if (listener == null) return;
        if (TextUtils.isEmpty(strQrCode) || TextUtils.isEmpty(strCaption)) {
            OpenLogUtil.e("TextUtils.isEmpty(msg) || TextUtils.isEmpty(strCaption)");
            listener.onError(ErrorMessage.ErrorMessage_ParamError,null);
            return;
        }
        if (!isALiLogin()) {
            OpenLogUtil.e("bindDevice:unlogin");
            listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin,null);
            return;
        }
        // A QR code that cannot be parsed is a bind error, not a QR error; QrCodeError is kept for
        // a parsed code of an unsupported device type.
        final QRCodeParseResult qrCodeParseResult = OpenAppUtil.parseQRCode(strQrCode);
        if (qrCodeParseResult == null) {
            OpenLogUtil.e("bindDevice qrCodeParseResult is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        // Only parsed device types 1 and 3 go on to the permission query; any other type reports
        // ErrorMessage_QrCodeError.
        if (qrCodeParseResult.getDeviceType() == 1 || qrCodeParseResult.getDeviceType() == 3) {
            // The stored token and app key are sent with the QR's sn and random value to ask
            // whether this device may be added.
            String token = LocalUtils.getToken();
            String appKey = LocalUtils.getAppKey();
            TDRequestModel.getInstance().queryAddDevicePermission(token, qrCodeParseResult.getSn(), qrCodeParseResult.getRandom(), appKey, new OpenListener.QueryAddDevicePermissionListener() {

                @Override
                public void onError(ErrorMessage Mes) {
                    if (listener != null) {
                        OpenLogUtil.e("queryAddDevicePermission:onError");
                        listener.onError(Mes,null);
                    }
                }

                @Override
                public void onSuccess(String deviceName, ArrayList<Integer> permissions) {
                    // An empty or missing permission list is reported as DeviceNotFind, the same
                    // code that other paths use for an unsupported device.
                    if (permissions == null || permissions.isEmpty()) {
                        OpenLogUtil.e("queryAddDevicePermission authConfig is null");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
                        return;
                    }

                    // The product keys are worked out from the parsed pk type, the new-type flag
                    // and the granted permissions. An empty result stops only device type 1, so a
                    // type-3 device continues even with no key.
                    List<String> productKey = PkUtils.getProductKeyByDeviceType(qrCodeParseResult.getAliPkType(), qrCodeParseResult.isNewTypeAli(), permissions);
                    if (qrCodeParseResult.getDeviceType() == 1 && (productKey == null || productKey.isEmpty())) {
                        OpenLogUtil.e("bindDevice not support pk");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
                        return;
                    }
                    // The keys are stored on the parse result before qrCodeParseResultToHost reads
                    // that result to build the hosts.
                    qrCodeParseResult.setProductKey(productKey);
                    // The server-supplied device name is required, because it is copied onto every
                    // candidate host below.
                    if (TextUtils.isEmpty(deviceName)) {
                        OpenLogUtil.e("queryAddDevicePermission:deviceName is empty");
                        listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
                    } else {
                        ArrayList<Host> hosts = OpenAppUtil.qrCodeParseResultToHost(qrCodeParseResult);
                        if (hosts == null || hosts.isEmpty()) {
                            if (listener != null) {
                                OpenLogUtil.e("bindDevice:host == null");
                                listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
                            }
                            return;
                        }

                        // Every candidate host gets the caller's caption and the server's device
                        // name. Null entries are skipped here but stay in the list.
                        for (Host host : hosts) {
                            if (host != null) {
                                host.setStrCaption(strCaption);
                                host.setDeviceName(deviceName);
                            }
                        }

                        //wifi设备
                        if (qrCodeParseResult.isWifiDevice() && !qrCodeParseResult.isNVR()) {
                            if (!LocalUtils.getAddWifiDevice()) {
                                OpenLogUtil.e("bindDevice:not support addWifiDevice");
                                listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
                                return;
                            }
                            final Host host = hosts.get(0);
                            getDevStatus(host, qrCodeParseResult, permissions, listener);
                        } else {
                            // Every other device, including a Wi-Fi NVR, starts the candidate walk
                            // at index 0 with the parsed sn.
                            bindDevice(0, hosts, qrCodeParseResult.getSn(), permissions, listener);
                        }
                    }
                }
            });
        } else {
            OpenLogUtil.e("bindDevice:QrCodeError");
            listener.onError(ErrorMessage.ErrorMessage_QrCodeError,null);
        }
    }
    /**
     * 连接wifi设备
     *
     * @param strQrCode 二维码
     * @param strSSID   wifi名称
     * @param strPWD    wifi密码
     */
    public void bindWiFiDevice(String strQrCode, String strSSID, String strPWD, String securityType, OpenListener.BindWiFiDeviceProgressCallback callback, OpenListener.AddDeviceListener listener) {

        if (!LocalUtils.getAddWifiDevice()) {
            OpenLogUtil.e("bindWiFiDevice:not support addWifiDevice");
            listener.onError(ErrorMessage.ErrorMessage_DeviceNotFind,null);
            return;
        }

        QRCodeParseResult qrCodeParseResult = OpenAppUtil.parseQRCode(strQrCode);
        // As in the QR bind above, a QR code that cannot be parsed is reported as a bind error
        // with a null host.
        if (qrCodeParseResult == null) {
            OpenLogUtil.e("bindWiFiDevice qrCodeParseResult is null");
            listener.onError(ErrorMessage.ErrorMessage_DeviceBindError,null);
            return;
        }
        String token = LocalUtils.getToken();
        String appKey = LocalUtils.getAppKey();

        // This is the same permission query as the QR bind path, with the token and app key read
        // fresh from LocalUtils.
        TDRequestModel.getInstance().queryAddDevicePermission(token, qrCodeParseResult.getSn(), qrCodeParseResult.getRandom(),
                appKey, new WiFiDevicePermissionListener(this, listener, qrCodeParseResult, strQrCode, strSSID, strPWD, securityType, callback));

    }

    /**
     * 创建设备实例
     *
     * @param strDeviceID 设备号
     * @param connType    设备连接类型
     * @return 创建成功返回设备实例，失败则返回null
     */
    public OpenDevice createDevice(String strDeviceID, int connType) {
        if (TextUtils.isEmpty(strDeviceID)) {
            OpenLogUtil.e("createDevice:TextUtils.isEmpty(deviceId)");
            return null;
        }
        Object baseInfo = null;
        if (connType == TDEnumeration.ConnType.ALI.getValue()) {
            baseInfo = TDDeviceManage.getInstance().sdkCreateAliPDevice(strDeviceID);
        } else if (connType == TDEnumeration.ConnType.P2PPRO.getValue()) {
            baseInfo = TDDeviceManage.getInstance().sdkCreateP2PProDevice(strDeviceID);
        }

        if (baseInfo == null) {
            OpenLogUtil.e("createDevice:sdkCreateAliPDevice:failed");
            return null;
        } else {
            OpenLogUtil.i("createDevice:deviceId:" + strDeviceID);
            OpenDevice openDevice = new OpenDeviceImp();
            openDevice.setDeviceId(strDeviceID);
            return openDevice;
        }
    }

    /**
     * 销毁设备
     *
     * @param openDevice 设备
     */
    public void destroyDevice(OpenDevice openDevice) {
        if (openDevice == null) return;
        Object baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(openDevice.getDeviceId());
        if (baseInfo == null) return;
        OpenLogUtil.i("destroyDevice:device:" + openDevice.getDeviceId());
        List<TDBasePlayerInfo> playerInfos = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(openDevice.getDeviceId());
        // Each player is destroyed by its own player id; null entries in the list are skipped.
        for (TDBasePlayerInfo info : playerInfos) {
            if (info != null) TDPlayerManage.getInstance().destroyPlayer(info.getPlayerId());
        }
        TDDeviceManage.getInstance().destroyDevice(openDevice.getDeviceId());
    }


    /**
     * 创建视频播放实例
     *
     * @param strDeviceID 设备号
     * @param connType    设备连接类型
     * @return 创建成功返回视频播放实例，失败则返回null
     */
    public OpenPlayer createPlayer(String strDeviceID, int connType, com.mobile.opensdk.config.Enum.StreamType streamType) {
        if (TextUtils.isEmpty(strDeviceID)) {
            OpenLogUtil.e("createPlayer:TextUtils.isEmpty(deviceId)");
            return null;
        }

        if (streamType == null) {
            OpenLogUtil.e("createPlayer:streamType == null");
            return null;
        }
        int streamValue = streamType.getValue();
        // StreamType_MainSmooth has no value of its own at the lower layer, so it is sent as the
        // main stream's value. The OpenPlayerImp still records the MainSmooth type the caller
        // asked for through setVideoStream. A MainSmooth player and a Main player therefore open
        // the same stream value but report different stream types.
        if (streamType == com.mobile.opensdk.config.Enum.StreamType.StreamType_MainSmooth) {
            streamValue = com.mobile.opensdk.config.Enum.StreamType.StreamType_Main.getValue();//主流，清晰
        }

        TDBasePlayerInfo baseInfo = TDPlayerManage.getInstance().createPlayer(strDeviceID, connType, streamValue);
        if (baseInfo == null) {
            OpenLogUtil.e("createPlayer:createPlayer:failed");
            return null;
        } else {
            OpenLogUtil.i("createPlayer:playerId:" + baseInfo.getPlayerId());
            OpenPlayerImp openPlayer = new OpenPlayerImp(baseInfo.getPlayerId(), strDeviceID, connType, streamValue);
            openPlayer.setVideoStream(streamType);
            return openPlayer;
        }
    }


    /**
     * 销毁视频播放实例
     *
     * @param openPlayer 播放实例
     */
    public void destroyPlayer(OpenPlayer openPlayer) {
        if (openPlayer == null) return;
        OpenLogUtil.i("destroyPlayer:playerId:" + openPlayer.getPlayerId());
        TDPlayerManage.getInstance().destroyPlayer(openPlayer.getPlayerId());
    }


    /**
     * 获取设备列表
     */
    public void getDeviceList(final OpenListener.GetDeviceListListener listener) {
        Observable.zip(synchronizedAndBindTDDevice(), synchronizedAndBindALiDevice(), new BiFunction<Object, Object, Object>() {
            @Override
            public Object apply(Object o, Object o2) throws Exception {
                if (o instanceof ErrorMessage && o2 instanceof ErrorMessage) {
                    return o;
                }
                // Anything that is neither a List nor an ErrorMessage adds nothing, so the merged
                // result can be an empty list.
                List result = new ArrayList();
                if (o instanceof List) {
                    result.addAll((List) o);
                }
                if (o2 instanceof List) {
                    result.addAll((List) o2);
                }
                return result;
            }
        }).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof ErrorMessage) {
                    listener.onError((ErrorMessage) o);
                } else if (o instanceof List) {
                    // The merged list is handed over as List<OpenHost> without a per-element type
                    // check.
                    listener.onSuccess((List<OpenHost>) o);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    OpenLogUtil.e("synchronizedAndBindDevice :" + e.getMessage());
                    listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 获取阿里设备列表
     */
    public void getAlDeviceList(final OpenListener.GetDeviceListListener listener) {
        if (listener == null) return;
        if (!isALiLogin()) {
            OpenLogUtil.e("getDeviceList:unLogin");
            listener.onError(ErrorMessage.ErrorMessage_UserIsNotLogin);
            return;
        }
        TDAPIClientBase.getInstance().getDeviceList(new TDWebCallback() {
            @Override
            public void onResponse(Map<String, Object> response) {
                if (listener == null) return;

                try {
                    // A null response or a code other than 200 falls to the failure branch. The
                    // JSON is parsed from the string form of the response's "data" value.
                    if (response != null && (int) response.get("code") == 200) {
                        final JSONObject jsonObject = new JSONObject(response.get("data").toString());
                        ArrayList<OpenHost> openHosts = new ArrayList<>();

                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing or empty array still counts as success, and the listener gets
                        // an empty list.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                OpenHost openHost = new OpenHost();

                                openHost.setStrId(jsonObject1.optString("iotId"));
                                openHost.setStrCaption(jsonObject1.optString("nickName"));
                                String deviceName = jsonObject1.optString("deviceName");
                                // The sn comes from passing deviceName through decrypt; the
                                // caption comes from nickName and the owner caption from
                                // description.
                                openHost.setSn(decrypt(deviceName));
                                // The gmtModified timestamp is stored as the host's create time.
                                openHost.setCreateTime(jsonObject1.optLong("gmtModified"));
                                openHost.setOwnerCaption(jsonObject1.optString("description"));
                                String productKey = jsonObject1.optString("productKey");
                                // The device type is looked up from the element's productKey
                                // through PkUtils.
                                openHost.setDeviceType(PkUtils.getDevTypeByPK(productKey).getValue());
                                openHost.setConnectType(TDEnumeration.ConnType.ALI.getValue());
                                openHosts.add(openHost);
                            }
                            listener.onSuccess(openHosts);
                        } else {
                            listener.onSuccess(openHosts);
                        }
                    } else {
                        OpenLogUtil.e("getDeviceList:" +
                                (response != null ? GsonUtils.toJson(response) : ""));
                        listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    OpenLogUtil.e("getDeviceList:" + e.getMessage());
                    listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                }
            }

            @Override
            public void onFailure(Map<String, Object> response, Exception e) {
                OpenLogUtil.e("getDeviceList:onFailure:" + (response != null ? GsonUtils.toJson(response) : ""));
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_GetDeviceListFailed);
                }
            }
        });

    }

    /**
     * 获取报警列表
     *
     * @param openHost             设备实例
     * @param alarmType            报警类型
     * @param channels             通道
     * @param queryIndex           查询索引
     * @param queryCount           查询数量
     * @param beginTime            开始时间
     * @param endTime              结束时间
     */
    public void getAlarmList(OpenHost openHost, com.mobile.opensdk.config.Enum.AlarmType alarmType, List<String> channels, int queryIndex, int queryCount, String beginTime, String endTime, OpenListener.GetAlarmListListener listener) {
        if (listener == null) return;
        if (openHost == null) {
            OpenLogUtil.e("getAlarmList openHost is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (openHost.getConnectType() == TDEnumeration.ConnType.ALI.getValue()) {
            getAliAlarmList(openHost.getStrId(), alarmType, channels, queryIndex, queryCount, beginTime, endTime, listener);
        } else {
            getProAlarmList(openHost, alarmType, channels, queryIndex, queryCount, beginTime, endTime, listener, openHost.getStrId());
        }
    }


    /**
     * 根据设备的唯一标识获取对应的设备实例
     *
     * @param strDeviceID 设备号
     * @return 设备存在返回设备实例，否则返回null
     */
    public OpenDevice getOpenDevice(String strDeviceID) {
        Object baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(strDeviceID);
        if (baseInfo == null) {
            OpenLogUtil.e("baseInfo == null");
            return null;
        }
        OpenDevice openDevice = new OpenDeviceImp();
        openDevice.setDeviceId(strDeviceID);
        return openDevice;
    }

    /**
     * 获取NVR报警类型
     */
    public com.mobile.opensdk.config.Enum.IntelAlarmSubType getAlarmTypeNVR(int subType) {
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_DET.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_DET;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_COMPARE.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_COMPARE;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_STRANGER.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_STRANGER;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_TYPE_FREQUENCY.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_TYPE_FREQUENCY;
        }
        if (subType == EEnum.AlarmSubTypeVCA.ALARM_SUBTYPE_VCA_NVR_ALARM_TYPE_HOLD.getValue()) {
            return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_VCA_NVR_ALARM_TYPE_HOLD;
        }
        return com.mobile.opensdk.config.Enum.IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;
    }

    /**
     * 获取根据EventId获取报警信息
     *
     * @param openHost             设备
     * @param strSmall             图片大小类型
     * @param eventId              事件ID
     * @param context              上下文
     * @param listener             报警信息监听
     * @param stringResultListener 文件下载监听
     */
    public void getAlarmInfoByEventId(OpenHost openHost, String strSmall, String eventId, Context context, OpenListener.GetAlarmInfoListener listener, OpenListener.StringResultListener stringResultListener) {
        if (listener == null) return;
        // The permission check returns the ErrorMessage to report, or null when the alarm
        // permission is granted.
        final ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            listener.onError(errorMessage);
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            OpenLogUtil.e("getAlarmInfoByEventId eventId is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        if (openHost == null) {
            OpenLogUtil.e("getAlarmInfoByEventId host is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (openHost.getConnectType() == TDEnumeration.ConnType.P2PPRO.getValue()) {
            getProAlarmInfoByEventId(openHost, eventId, strSmall, listener, stringResultListener);
        } else {
            getAliAlarmInfoByEventId(openHost, eventId, strSmall, listener, stringResultListener);
        }
    }

    /**
     * 根据IotId和文件名称下载AlarmPic图片
     *
     * @param fileType           图片名称类型
     * @param strIotId           iotId
     * @param strPicName         图片名称
     * @param pictureQualityType 图片质量类型
     * @param listener           返回文件路径
     */
    public void downloadAlarmPicWithIotId(int fileType, String strIotId, String strPicName, int pictureQualityType, final OpenListener.StringResultListener listener) {
        if (listener == null) {
            OpenLogUtil.e("downloadAlarmPicWithIotId listener is null");
            return;
        }
        TDDataSDK.getInstance().downloadAlarmPicWithIotId(fileType, strIotId, strPicName, pictureQualityType, new TDDataSDKLisenter.listener() {
            @Override
            public void onFailed(int code) {
                OpenLogUtil.e("downloadAlarmPicWithIotId:onFailure:" + code);
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess(String localPath) {
                if (!StringUtils.isEmpty(localPath)) {
                    listener.onSuccess(localPath);
                } else {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }
        });
    }

    /**
     * 获取通道列表
     */
    public void getChannelList(OpenHost openHost, final OpenListener.GetSubDeviceListListener listener) {
        if (listener == null) {
            OpenLogUtil.e("getChannelList listener is null");
            return;
        }
        if (openHost == null) {
            OpenLogUtil.e("getChannelList host is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (openHost.getConnectType() == TDEnumeration.ConnType.ALI.getValue()) {
            getAliSubDeviceList(openHost.getStrId(), listener);
        } else {
            getProSubDeviceList(openHost.getStrId(), listener);
        }
    }

}
