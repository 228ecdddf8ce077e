/*
 * Answers a device's ability and configuration queries for the SDK layer. Many queries are left
 * empty, some answer at once with fixed values or cached base-class data, and a few send a request
 * through the BusinessController singleton. Each request follows the same order: build a request
 * object, get a task handle (-1 means it failed), attach a MessageCallBackController whose
 * listener parses the JSON reply for "ret" and "content", then start the task, where a nonzero
 * result is reported as an error. The host-info lookup keeps its controller and current task
 * handle in fields, so a new lookup stops the previous task and replies for older handles are
 * ignored. Requests to the device first check the base-class online flag (must be 1) and the logon
 * handle (must not be -1).
 */
package com.mobile.tdddnssdk;
import android.text.TextUtils;
import com.mobile.basesdk.bean.CGICommonEnableBean;
import com.mobile.basesdk.bean.CGIWhiteLightRequestBean;
import com.mobile.basesdk.bean.CloudAccount;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.CommonSwitch;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements the message listener interface itself, but the shown requests each pass their
 * own anonymous listener inside a MessageCallBackController.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
    /**
     * Created on the first host-info lookup and reused by every later lookup. Later calls do not
     * replace it while it is non-null.
     */
    private MessageCallBackController getHostInfoByFactoryIdController;
    /**
     * Handle of the most recent host-info task, with -1 before any lookup or after getHostinfo
     * fails. The reply listener compares incoming session ids against it, so only the newest
     * lookup's reply is acted on.
     */
    private long _getHostInfoFd = -1;
    private int port;

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void getRecordConfigEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getOrSetDayNightLightValueWithChannelNo(int channelNo, int getSet, int statusType, int lightLevel, TDSDKListener.TDGetOrSetDayNightLightValueWithChannelNoCallBack getOrSetDayNightLightValueWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetImageStyle(int channelNo, int getSet, int imageStyle, TDSDKListener.TDGetOrSetImageStyleListener getOrSetImageStyleListener) {

    }

    @Override
    public void getLightSupportAbilityWithChannelNo(int channelNo, TDSDKListener.TDGetLightSupportAbilityWithChannelNoCallBack getOrSetLightSupportAbilityWithChannelNoCallBack) {

    }

    @Override
    public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack getInfraredLamStatusCallBack) {

    }

    @Override
    public void getOrSetRedLightWithChannelNo(int channelNo, int getSet, int statusType, TDSDKListener.TDGetOrSetRedLightWithChannelNoCallBack getOrSetRedLightWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetWhiteLightWithChannelNo(int channelNo, int getSet, int statusType, TDSDKListener.TDGetOrSetWhiteLightWithChannelNoCallBack getOrSetWhiteLightWithChannelNoCallBack) {

    }

    @Override
    public void getOrSetWhitelightInfoChannelNo(int channelNo, int getSet, CGIWhiteLightRequestBean data, TDSDKListener.WhiteLightInfoCallback whiteLightInfoCallback) {

    }

    @Override
    public void getMuteInfo(TDSDKListener.TDGetMuteObjectCallBack getMuteObjectCallBack) {

    }

    @Override
    public void getOrSetFillLightModelWithChannelNo(int channelNo, int getSet, int value, TDSDKListener.TDGetOrSetFillLightModelWithChannelNoCallBack getOrSetFillLightModelWithChannelNoCallBack) {

    }


    @Override
    public void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack) {

    }

    /**
     * Answers success with 0 without contacting the device, whatever the channel number. A null
     * callback makes the call do nothing.
     */
    @Override
    public void getFillLigthConfigEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        if (getAbilityObjectCallBack == null) {
            return;
        }
        getAbilityObjectCallBack.onSuccess(0);

    }

    @Override
    public void getHostInfoByFactoryId(String factoryId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack getHostInfoByFactoryIdCallBack) {
        // With no callback there is nowhere to report, so no request is sent at all.
        if (getHostInfoByFactoryIdCallBack == null) {
            return;
        }
        // A null or empty id is rejected before any task is created, so the previous task keeps
        // running in this case.
        if (TextUtils.isEmpty(factoryId)) {
            getHostInfoByFactoryIdCallBack.GetHostInfoError();
            return;
        }

        // Stops whatever lookup is still pending before its handle is overwritten below. The first
        // call passes -1.
        stopTaskById(_getHostInfoFd);
        // Drops the first two characters of the id. For example, "AB1234" is sent as "1234". An id
        // of exactly one character throws StringIndexOutOfBoundsException here.
        String deviceId = factoryId.substring(2);
        if (getHostInfoByFactoryIdController == null) {
            getHostInfoByFactoryIdController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                    try {
                        // Replies whose session is not the current handle are dropped without any
                        // callback.
                        if (nSession == _getHostInfoFd) {
                            // The task is stopped as soon as its reply arrives, before parsing, so
                            // a parse failure still ends the task.
                            BusinessController.getInstance().stopTaskEx(nSession);
                            if (TextUtils.isEmpty(buf)) {
                                BCLLog.e("tag", "buf == nil");
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                return;
                            }
                            JSONObject root = new JSONObject(buf);
                            // optInt yields 0 when "ret" is absent, so a reply without "ret" goes
                            // on to the content check.
                            int ret = root.optInt("ret");
                            if (ret != 0) {
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                return;
                            }
                            // getJSONObject throws JSONException when "content" is missing. The
                            // catch below only prints it, so the caller's callback gets neither
                            // success nor error in that case.
                            JSONObject contentObj = root.getJSONObject("content");
                            if (null == contentObj) {
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                return;
                            }
                            // Success depends only on a non-empty "sipServerId" inside "content".
                            // Other fields are ignored.
                            String sipServerId = contentObj.optString("sipServerId");
                            if (!TextUtils.isEmpty(sipServerId)) {
                                getHostInfoByFactoryIdCallBack.GetHostInfoSuccess();
                                BCLLog.e("tag", "MessageNotify: GetHostInfoSuccess");
                            } else {
                                getHostInfoByFactoryIdCallBack.GetHostInfoError();
                                BCLLog.e("tag", "MessageNotify: GetHostInfoError");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // The handle is stored in the field before the task starts, so the listener can match the
        // reply's session against it.
        _getHostInfoFd = BusinessController.getInstance().getHostinfo(deviceId, getHostInfoByFactoryIdController);
        // -1 means no task was created, so there is nothing to start or stop.
        if (_getHostInfoFd == -1) {
            BCLLog.e("tag", "get hostinfo fail");
            getHostInfoByFactoryIdCallBack.GetHostInfoError();
            return;
        }
        // A handle that exists but fails to start is reported the same way as a failed creation.
        // The handle stays in the field, and the next lookup stops it.
        if (BusinessController.getInstance().startTask(_getHostInfoFd) != 0) {
            BCLLog.e("tag", "get hostinfo fail");
            getHostInfoByFactoryIdCallBack.GetHostInfoError();
        }
    }

    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {

    }

    @Override
    public void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {

    }

    @Override
    public CloudAccount getHostCloudInfo(String deviceId) {
        return null;
    }

    @Override
    public void getHourlyChimeEnable(int nChn, TDSDKListener.TDHourlyChimeEnableCallBack hourlyChimeEnableCallBack) {

    }

    @Override
    public void getHourlyChimeFunction(int nChn, TDSDKListener.TDHourlyChimeFunctionCallBack hourlyChimeFunctionCallBack) {
        // Reports both flags as false without asking the device.
        if (hourlyChimeFunctionCallBack != null) {
            hourlyChimeFunctionCallBack.onSuccess(false, false);
        }
    }

    @Override
    public void getFocusingEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getFrameExtractSupportAbiliityWithChannelNo(int channelNo, TDSDKListener.TDGetFrameExtractSupportCallBack getFrameExtractSupportCallBack) {

    }

    @Override
    public void getPreRecordListAbility(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getPreRecordList(int channelNo, int getset, TDSDKListener.TDGetPreRecordListCallBack getPreRecordListCallBack) {

    }

    @Override
    public void getFlashState(int channelNo, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        // Every path after this point reports through the callback, so a null callback ends the
        // call silently.
        if (getFlashOrLasterCallBack == null) {
            return;
        }
        TDConstants.TDMessageCode errcode;
        // An offline device or a missing logon handle is rejected before any request object is
        // built.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            errcode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }
        // cmd 1 asks for the state that getLasterState's note calls white light. count 1 requests
        // a single entry for the given channel.
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(1);
        commonSwitch.setCount(1);
        // Uses the same config type 70 as getLasterState. The two requests differ only in the cmd
        // value set above.
        long setFlashStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                // The task is stopped on every reply, including empty or unparsable ones.
                BusinessController.getInstance().stopTaskEx(nSession);
                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject root = new JSONObject(buf);
                    // A reply without "ret" produces neither onSuccess nor onError, only the
                    // finish notification below.
                    if (root.has("ret")) {
                        int ret = root.getInt("ret");
                        if (ret == 0) {
                            JSONObject contentJson = root.getJSONObject("content");
                            JSONArray googleJson = contentJson.getJSONArray("state");
                            // An empty or missing-content "state" array gives no success or error,
                            // only the finish notification. A missing "state" key throws and is
                            // caught by the outer handler, which sends an error and no finish.
                            if (googleJson != null && googleJson.length() > 0) {
                                try {
                                    int position = 0;
                                    // Only the first array entry is reported. For example, a state
                                    // array of [1, 0] yields onSuccess(1).
                                    int flashState = googleJson.getInt(position);
                                    getFlashOrLasterCallBack.onSuccess(flashState);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        } else {
                            // The error code comes from the controller's last recorded error, not
                            // from the reply's "ret" value.
                            int failId = BusinessController.getInstance().getLastErrorCode();
                            getFlashOrLasterCallBack.onError(failId);
                        }
                    }
                    // Finish follows a success, a ret error, a bad first entry, or a reply without
                    // "ret". It does not follow an empty buffer or an outer parse failure, which
                    // both return through onError alone.
                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // The listener will never fire for a request that was not created, so the error must be
        // reported here.
        if (setFlashStateFd == -1) {
            BCLLog.e("setCruisefd == -1");
            errcode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }

        // 开始任务
        if (BusinessController.getInstance().startTask(setFlashStateFd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getLasterState(int channelNo, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        // Every path reports through the callback, so a null callback ends the call before the
        // device is contacted.
        if (getFlashOrLasterCallBack == null) {
            return;
        }
        TDConstants.TDMessageCode errcode;
        // Same online and logon checks as getFlashState, with the same not-online error code.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            errcode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(2);// 2-激光 1-白光
        commonSwitch.setCount(1);
        // Same config type 70 and reply handling as getFlashState. Only the cmd value of 2
        // differs.
        long setLasterStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                BusinessController.getInstance().stopTaskEx(nSession);
                if (buf == null || buf.equals("")) {
                    BCLLog.e("buf == null || buf.equals('')");
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject root = new JSONObject(buf);
                    // As in getFlashState, a reply lacking "ret" skips both success and error and
                    // only reaches the finish call.
                    if (root.has("ret")) {
                        int ret = root.getInt("ret");
                        if (ret == 0) {
                            JSONObject contentJson = root.getJSONObject("content");
                            JSONArray googleJson = contentJson.getJSONArray("state");
                            if (googleJson != null && googleJson.length() > 0) {
                                try {
                                    int position = 0;
                                    // The first entry of the "state" array is the value reported.
                                    // Later entries are ignored.
                                    int lasterState = googleJson.getInt(position);
                                    getFlashOrLasterCallBack.onSuccess(lasterState);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        } else {
                            int failId = BusinessController.getInstance().getLastErrorCode();
                            getFlashOrLasterCallBack.onError(failId);
                        }
                    }
                    // Sent after a success, a ret error, or an empty state array. It is not sent
                    // after a null or empty buffer, or when the outer parse fails.
                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        // A task that could not be created is reported as a request error, and no listener call
        // will follow.
        if (setLasterStateFd == -1) {
            BCLLog.e("setCruisefd == -1");
            errcode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR;
            getFlashOrLasterCallBack.onError(errcode.getValue());
            return;
        }

        // 开始任务
        if (BusinessController.getInstance().startTask(setLasterStateFd) != 0) {
            BCLLog.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getKernelVersion(final TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {
        // Without a callback the call only logs and returns.
        if (getDeviceKernelVersionCallBack == null) {
            BCLLog.e("getDeviceKernelVersionCallBack == null");
            return;
        }
        // Reads the kernel version already cached on the base class and sends no request. A null
        // or empty value is reported as a request error.
        if (getStrKernelVersion() == null || "".equals(getStrKernelVersion())) {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        getDeviceKernelVersionCallBack.onSuccess(getStrKernelVersion());
    }

    @Override
    public void getOwnerIdsByDeviceId(String userName, String pwd, String deviceId, String token, final TDSDKListener.TDGetOwnerIdsByDeviceIdCallBack getOwnerIdsByDeviceIdCallBack) {

    }

    @Override
    public void getIsSupportSettingTalkParam(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        // Reports support code 0 without contacting the device. The channel number is not used.
        if (getAbilityObjectCallBack == null) {
            return;
        }
        getAbilityObjectCallBack.onSuccess(0);


    }

    @Override
    public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack getLightStatusCallBack) {

    }

    @Override
    public void getIsSupportVideoModel(int channelNo, TDSDKListener.TDSupportVideoModelCallback getAbilityObjectCallBack) {

    }

    @Override
    public void getOrSetFillLightMode(int channelNo, int getset, CGICommonEnableBean data, TDSDKListener.FillLightModeCallback getSetFillLightModeCallback) {

    }

    @Override
    public void getIsSupportFillLightMode(int channelNo, TDSDKListener.TDFillLightModeCallback fillLightModeCallback) {
        // Always reports that the device does not support this, whatever the channel.
        if (fillLightModeCallback != null) {
            fillLightModeCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        }
    }

    @Override
    public void getFishEyeModeEnable(int nChn, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getIsShowAutomaticRedFillLightBrightness(TDSDKListener.AutomaticRedFillLightBrightnessShowCallback getAbilityObjectCallBack) {

    }

    @Override
    public void getManualRecord(int channelNo, SetManualRecord getManualRecordConfig, TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        // A null callback is only logged, and the query is not sent.
        if (getManualRecordCallBack == null) {
            BCLLog.e("getChannelsNameCallback == null");
            return;
        }
        // A negative channel is reported with the same not-online code as an offline device.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // A synchronous call with config type 79, using the caller's SetManualRecord object. The
        // int result is mapped straight to the callback below.
        int result = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo, 79, getManualRecordConfig);
        // Result codes map as follows: 0 gives onSuccess(0), -2 gives not-supported, -3 gives
        // no-agreement, and any other value, such as -1, gives the default error.
        if (result == 0) {
            getManualRecordCallBack.onSuccess(result);
        } else if (result == -2) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (result == -3) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getHDTemplateAbilityWithChannelNo(int nChn, TDSDKListener.TDGetHDTemplateAbilityWithChannelNo getHDTemplateAbilityWithChannelNo) {

    }

    @Override
    public void getOrSetHDTemplatesWithChannelNo(int channelNo, int getset, int value, int ssinterval, TDSDKListener.TDGetOrSetHDTemplatesWithChannelNo getOrSetHDTemplatesWithChannelNo) {

    }

    @Override
    public void getGuiVcaSmartAreaMultiLineEnable(int channelNo, TDSDKListener.TDGuiVcaSmartAreaMultiLineVisibleListener getGuiVcaSmartAreaMultiLineVisibleListener) {

    }

    @Override
    public void getFileDayMapUTCEnable(TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
        // Reports 0 without asking the device. A null callback makes the call do nothing.
        if (getAbilityObjectCallBack == null) {
            return;
        }
        getAbilityObjectCallBack.onSuccess(0);

    }

    @Override
    public void getPTZPathReset(int channelNo, TDSDKListener.TDGetPTZPathResetCallback getPTZPathResetCallback) {

    }

    @Override
    public void getPTZPathResetEnable(int channelNo, TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {

    }

    @Override
    public void getNvrWifiInfoEnable(int channelNo, TDSDKListener.TDGetWifiInfoCallback getWifiInfoCallback) {

    }

    @Override
    public void getProgressNum(TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {

    }

    @Override
    public void getOldAlertChannels(final int channelIndex, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        // A null callback is only logged, and no request is sent.
        if (getOldAlertChannelsCallBack == null) {
            BCLLog.e("getOldAlertChannelsCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The request always targets channel 0. The wanted channel is chosen afterwards from the
        // reply array by channelIndex.
        int nChn = 0;
        AlertStatus mAlarmInStatus = new AlertStatus();
        mAlarmInStatus.setChannelNum(nChn);
        // Config type 51 returns one state entry per channel in "content.state".
        long getAlarmInStateFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), nChn, 51, mAlarmInStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long nSession, String buf, int buflen, int mesType) {
                // The task is stopped before parsing, so it ends even when the reply is rejected.
                BusinessController.getInstance().stopTaskEx(nSession);
                try {
                    JSONObject root = new JSONObject(buf);
                    // optInt returns 0 for a missing "ret", so such a reply is treated as
                    // successful and goes on to read "content".
                    int ret = root.optInt("ret");
                    if (ret != 0) {
                        int failId = BusinessController.getInstance().getLastErrorCode();
                        getOldAlertChannelsCallBack.onError(failId);
                        return;
                    }
                    JSONObject contentJson = root.getJSONObject("content");
                    JSONArray stateArray = contentJson.getJSONArray("state");
                    if (stateArray != null && stateArray.length() > 0) {
                        // channelIndex is 1-based. For example, channelIndex 3 reads array index
                        // 2. A value of 0, or one past the array length, throws JSONException,
                        // which is reported as a data error.
                        int i = (Integer) stateArray.get(channelIndex - 1);
                        getOldAlertChannelsCallBack.onSuccess(i);
                    } else {
                        getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }

                } catch (JSONException e) {
                    BCLLog.e("e " + e.getMessage());
                    getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        }));
        // A task that could not be created is reported as a data error here, unlike the request
        // error used by the flash and laser queries.
        if (getAlarmInStateFd == -1) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
        // Any nonzero start result is reported as a data error, and the created handle is not
        // stopped here.
        long ret = BusinessController.getInstance().startTask(getAlarmInStateFd);
        if (ret != 0) {
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getNetworkWhiteBlackList(TDSDKListener.TDGetNetworkWhiteBlackList getNetworkWhiteBlackList) {

    }

    @Override
    public void getInVolCtr(int getset, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCtrCallBack) {

    }

    @Override
    public void getOutVolCtrSupportAbiliity(final int getset, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {
        // The callback is called without a null check, so callers must pass one. Both volume
        // ability queries answer 0 and ignore getset.
        getVolumeSupportCallBack.onSuccess(0);
    }

    @Override
    public void getInVolCtrSupportAbiliity(final int getset, TDSDKListener.TDGetVolumeSupportCallBack getVolumeSupportCallBack) {
        getVolumeSupportCallBack.onSuccess(0);
    }

    @Override
    public void getOutVolCtr(int getset, TDSDKListener.TDGetVolumeCtrCallBack getVolumeCtrCallBack) {

    }

    @Override
    public void getP2PAlarmPushEnable(int channelNo, int getset, TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {

    }

    @Override
    public void getP2PChannelEnableConfig(int channelNo, TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {

    }

    @Override
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback getAlarmInCountCallback) {

    }

    @Override
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack) {

    }

    @Override
    public void getP2PFaceAlarmEnableIsShow(int chnNnm, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack) {

    }

    @Override
    public void getP2PPortAlarmAbility(TDSDKListener.TDGetP2PPortAlarmAbilityCallBack callBack) {
        // Builds one entry of 1 for each alarm input counted on the base class. For example, a
        // count of 3 gives [1, 1, 1], and a count of 0 or less gives an empty list.
        int alramIn = getiAlarmInCount();
        ArrayList<Integer> abilityList = new ArrayList<>();
        for (int i = 0; i < alramIn; i++) {
            abilityList.add(1);
        }
        // The list is built even when there is no callback, but it is only delivered when one is
        // present, always with code 0.
        if (callBack != null) {
            callBack.onSuccess(0, abilityList);
        }
    }

    @Override
    public void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack tdVersionInfoCallBack) {
        // Always reports no authority, without any request, and the callback must not be null. The
        // two version and update queries below behave the same way.
        tdVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callBack) {
        callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack callBack) {
        callBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

}
