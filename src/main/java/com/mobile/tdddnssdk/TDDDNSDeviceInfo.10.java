/*
 * Sends configuration changes to a device over the logon handle that TDDeviceBaseInfo provides,
 * using the BusinessController singleton. Most setters follow one pattern. They return quietly
 * when the callback is null. They report not-online when getIsOnline is not 1 or the logon handle
 * is -1. Otherwise they build a parameter bean, create a task with sdkSetconfigEx and a
 * MessageCallBackController around an anonymous listener, and start the task with startTask. The
 * device's answer arrives later in MessageNotify as a JSON string, and its integer ret chooses
 * between onSuccess and onError; each listener stops its task before looking at the reply.
 * setManualRecord differs: it calls sdkSetConfig synchronously and maps the returned code at once.
 */
package com.mobile.tdddnssdk;

import android.text.TextUtils;
import com.mobile.basesdk.bean.AutoRebootParaBean;
import com.mobile.basesdk.bean.CGIModifyPwdActiveBean;
import com.mobile.basesdk.bean.ChannelProtectEnable;
import com.mobile.basesdk.bean.ConfigBlackwhite;
import com.mobile.basesdk.bean.ConfigCommonPara;
import com.mobile.basesdk.bean.ConfigDevTime;
import com.mobile.basesdk.bean.LightStatus;
import com.mobile.basesdk.bean.SetManualRecord;
import com.mobile.basesdk.bean.SmartMute;
import com.mobile.basesdk.bean.TDCommonDataParam;
import com.mobile.basesdk.bean.WifiState;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.AppMacro;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.ChangeSvrIPParam;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DHCPEnable;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable and declared as a MessageCallBackControllerListener. Each asynchronous setter below
 * still hands sdkSetconfigEx its own anonymous listener rather than this object, so every
 * request's reply is handled by code bound to that request's callback.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackControllerListener {

    /**
     * Task handle of the pending Wi-Fi state request, or -1 when none is pending. The other
     * setters keep their handle in a local variable. This one is stored so that a new
     * setDeviceWifiState call can stop the previous request, and so that the reply handler can
     * stop the task and reset the field.
     */
    private long                             _setWifiStateFd               = -1;


    /**
     * 设置设备wifi状态
     *
     * @param wifiState
     * @param callBack
     */
    @Override
    public void setDeviceWifiState(WifiState wifiState, final TDSDKListener.TDDeviceWifiStateCallBack callBack) {
        // Every outcome is reported only through the callback, so with no callback the method ends
        // before any device work is done.
        if (callBack == null)
            return;
        // Only the logon handle is checked here. The getIsOnline test used by the other setters is
        // not applied, so an offline device with a handle still gets a request.
        if (getLogonFd() == -1) {
            callBack.setWifiStateError();
            return;
        }
        // Stops any task left from an earlier call before the field is overwritten with the new
        // handle, which would otherwise drop the only reference to it. On the first call the field
        // still holds its initial -1.
        stopTaskById(_setWifiStateFd);
        // Channel is fixed at 0 and the command is AppMacro.SET_WIFI_STATE. The handle goes
        // straight into the field, so the reply handler below reads the same value.
        _setWifiStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, AppMacro.SET_WIFI_STATE, wifiState,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        // Stops the task through the shared field rather than the taskFd argument,
                        // then clears the field to -1. A later call then stops only -1 instead of
                        // this finished task.
                        stopTaskById(_setWifiStateFd);
                        _setWifiStateFd = -1;
                        // TextUtils.isEmpty treats both null and an empty string as a failed
                        // reply.
                        if (TextUtils.isEmpty(buf)) {
                            BCLLog.e("ConfigureDevice", "buf == nil");
                            callBack.setWifiStateError();
                            return;
                        }
                        try {
                            JSONObject jsonObj = new JSONObject(buf);
                            // getInt throws JSONException when ret is missing or not a number, and
                            // the catch then reports an error. For example, {"ret":0} calls
                            // setWifiStateSuccess(0), while {"ret":5} calls setWifiStateError.
                            int ret = jsonObj.getInt("ret");
                            if (ret == 0) {
                                callBack.setWifiStateSuccess(0);
                                BCLLog.e("tag", "MessageNotify: setWifiStateSuccess");
                            } else {
                                callBack.setWifiStateError();
                                BCLLog.e("tag", "MessageNotify: setWifiStateError");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.setWifiStateError();
                        }
                    }
                }));
        // A handle of -1 means sdkSetconfigEx created no task, and a non-zero startTask result
        // means the task did not start; both report an error at once. The short-circuit keeps
        // startTask from ever being called with -1.
        if (_setWifiStateFd == -1 || 0 != BusinessController.getInstance().startTask(_setWifiStateFd))
            callBack.setWifiStateError();
    }

    @Override
    public void setLightStatus(LightStatus status, final TDSDKListener.TDSetLightStatusCallBack back) {

    }

    /**
     * 设置手动录像状态
     *
     * @param channelNo
     * @param status
     */
    @Override
    public void setManualRecord(final int channelNo, SetManualRecord status, final TDSDKListener.TDSetManualRecordCallBack back) {
        if (back == null) {
            BCLLog.e("setManualRecordCallBack == null");
            return;
        }
        // A negative channel number is rejected with the same not-online code as an offline device
        // or a missing logon handle; getIsOnline must equal exactly 1.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            BCLLog.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            back.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Unlike the other setters this call is synchronous. sdkSetConfig with command 78 returns
        // its result code directly, so the callback fires before this method returns and no task
        // has to be started or stopped.
        int setRet = BusinessController.getInstance().sdkSetConfig(getLogonFd(), channelNo, 78, status);
        // Maps the return code: 0 gives onSuccess(0), -2 gives TD_DEVICE_NOT_SUPPORT, -3 gives
        // TD_DEVICE_NOT_HAVE_AGREEMENT, and any other value, for example -1, gives
        // TD_DEFAULT_ERROR.
        if (setRet == 0) {
            back.onSuccess(setRet);
        } else if (setRet == -2) {
            back.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (setRet == -3) {
            back.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            back.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setCustomAlertRealName(int alertId, int alertMode, int name, String realName, final TDSDKListener.TDSetCustomAlertRealNameListener back) {
    }

    @Override
    public void setHourlyChimeEnable(int enable, boolean openFlg, final TDSDKListener.TDHourlyChimeEnableCallBack back) {
    }

    @Override
    public void setMuteInfo(SmartMute smartMute, final TDSDKListener.TDSetMuteObjectCallBack back) {
    }

    @Override
    public void setInVolCtr(int type, int volume, int channelNo, final TDSDKListener.TDSetVolumeCtrCallBack callBack) {

    }

    /**
     * Never contacts the device. When a callback is present it always answers onError(-1); when
     * there is none the method does nothing.
     */
    @Override
    public void setDevicePasswordToActive(CGIModifyPwdActiveBean pwdActiveBean, final TDSDKListener.TDModifyWfiPwdCallBack callBack) {
        if (callBack != null) {
            callBack.onError(-1);
        }

    }

    @Override
    public void setDeviceNoticeEnabled(String cgi, String key, boolean enabled, int value, int channel, TDSDKListener.TDSetDeviceNoticeCallback callback) {
    }

    /**
     * Sends command 105 to the channel given by type. The reply is judged by ret: 0 calls
     * onSuccess(0), and any other value calls onError with BusinessController's last error code.
     * An empty reply, unparsable JSON or JSON without ret gives TD_DEFAULT_ERROR.
     */
    @Override
    public void setChannelFilpUp(int type, final TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        // Both conditions are needed: the device must report online as exactly 1 and hold a logon
        // handle other than -1.
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip configVideoFlip = new ConfigVideoFlip();
        // The flip value is the same 3 in setChannelFilpUp, setChannelFilpDown and setChannelFilp.
        // Only the command number passed to sdkSetconfigEx differs: 105, 106 and 4.
        configVideoFlip.setFlip(3L);

        // type is passed in the channel position of sdkSetconfigEx.
        long setChannelFilpFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), type, 105,
                configVideoFlip, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        // The handler stops its own task by the taskFd it receives, so no field is
                        // needed to track the handle between the request and the reply.
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonObj = new JSONObject(buf);
                            ret = jsonObj.getInt("ret");
                            if (ret != 0) {
                                // A non-zero ret is not passed on itself. The error code is
                                // whatever getLastErrorCode returns when the reply is handled.
                                callBack.onError(BusinessController.getInstance().getLastErrorCode());
                            } else {
                                callBack.onSuccess(ret);
                            }
                        } catch (JSONException e) {
                            BCLLog.d("JSONException e error ");
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        // -1 means sdkSetconfigEx could not create the task, so startTask is skipped and the
        // default error is reported at once.
        if (setChannelFilpFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // A non-zero startTask result means the request never went out; the caller gets the
        // default error synchronously.
        if (0 != BusinessController.getInstance().startTask(setChannelFilpFd)) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /**
     * Same flow as setChannelFilpUp except for command 106. Each method keeps its own copy of the
     * reply handler, so a change to the reply handling has to be made in each copy.
     */
    @Override
    public void setChannelFilpDown(int type, final TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip configVideoFlip = new ConfigVideoFlip();
        configVideoFlip.setFlip(3L);

        // Command 106 is the only difference in the request from setChannelFilpUp; the channel
        // again comes from type.
        long setChannelFilpFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), type, 106,
                configVideoFlip, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            ret = jsonObj.getInt("ret");
                            if (ret != 0) {
                                callBack.onError(BusinessController.getInstance().getLastErrorCode());
                            } else {
                                callBack.onSuccess(ret);
                            }
                        } catch (JSONException e) {
                            BCLLog.d("JSONException e error ");
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (setChannelFilpFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // No return follows here, unlike setChannelFilpUp, but this is the last statement, so the
        // outcome is the same.
        if (0 != BusinessController.getInstance().startTask(setChannelFilpFd))
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    /**
     * Same flow as setChannelFilpUp and setChannelFilpDown, using command 4; the flip value, the
     * checks and the reply mapping are identical.
     */
    @Override
    public void setChannelFilp(int type, final TDSDKListener.TDSetChannelFilpCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigVideoFlip configVideoFlip = new ConfigVideoFlip();
        configVideoFlip.setFlip(3L);

        // Command 4 with the channel taken from type.
        long setChannelFilpFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), type, 4,
                configVideoFlip, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            ret = jsonObj.getInt("ret");
                            if (ret != 0) {
                                callBack.onError(BusinessController.getInstance().getLastErrorCode());
                            } else {
                                callBack.onSuccess(ret);
                            }
                        } catch (JSONException e) {
                            BCLLog.d("JSONException e error ");
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (setChannelFilpFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (0 != BusinessController.getInstance().startTask(setChannelFilpFd))
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    /**
     * Takes no settings from the caller. It sends a ChangeSvrIPParam whose address, mask, gateway
     * and both DNS fields are fixed strings, under command 99 on channel 0.
     */
    @Override
    public void setChangeSvrIP(final TDSDKListener.TDSetChangeSvrIPCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("callBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Every field of the parameter is set from a literal, so each call sends the same request.
        ChangeSvrIPParam _changeSvrIPPara = new ChangeSvrIPParam();
        _changeSvrIPPara.setM_SvrIP("0.0.0.0");
        _changeSvrIPPara.setM_Mask("255.255.255.0");
        _changeSvrIPPara.setM_Gateway("0.0.0.0");
        _changeSvrIPPara.setM_DNS("192.168.1.1");
        _changeSvrIPPara.setM_backDNS("8.8.8.8");

        long setChangeSvrIPFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 99, _changeSvrIPPara,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            // An empty reply here is reported as TD_HTTPS_DATA_ERROR rather than
                            // the default error used by the flip setters.
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            // optInt returns 0 when ret is absent or not numeric, so such a reply
                            // counts as success, whereas the getInt used elsewhere would throw and
                            // report an error. A non-zero ret gives TD_DEFAULT_ERROR, not
                            // getLastErrorCode.
                            ret = jsonObj.optInt("ret");
                            if (ret == 0) {
                                callBack.onSuccess(ret);
                            } else {
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        // Creation and start failures are logged separately, but both report TD_DEFAULT_ERROR.
        if (setChangeSvrIPFd == -1) {
            BCLLog.e("setChangeSvrIPFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (0 != BusinessController.getInstance().startTask(setChangeSvrIPFd)) {
            BCLLog.e("setChangeSvrIPFd!startTask");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void setInfraredLamStatus(ConfigCommonPara param, TDSDKListener.TDSetInfraredLamStatusCallBack callBack) {
    }

    @Override
    public void setChannelSystemAutoMaintain(AutoRebootParaBean bean, int channelType, TDSDKListener.TDGetChannelMaintainCallBack callBack) {
    }

    @Override
    public void setDeviceMaintainSetting(int channelType, TDCommonDataParam bean, TDSDKListener.TDSetDeviceMaintainCallBack callBack) {
    }

    @Override
    public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite, TDSDKListener.TDSetNetworkWhiteBlackList callback) {
    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable bean, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack) {

    }

    /**
     * Sends a DHCPEnable under command 98 on channel 0. The caller cannot choose the value, and
     * the reply handling matches setChangeSvrIP.
     */
    @Override
    public void setDeviceDHCP(final TDSDKListener.TDSetDHCPCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("callBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DHCPEnable dHCPEnable = new DHCPEnable();
        // Enable is always 1.
        dHCPEnable.setEnable(1);
        long setDHCPFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 98,
                dHCPEnable, new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                BCLLog.e("MessageNotify buf == null");
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            JSONObject jsonObj = new JSONObject(buf);
                            // As in setChangeSvrIP, optInt makes a reply without a numeric ret
                            // count as success with ret 0.
                            ret = jsonObj.optInt("ret");
                            if (ret == 0) {
                                callBack.onSuccess(ret);
                            } else {
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (setDHCPFd == -1) {
            BCLLog.e("setDHCPFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        // A failed start reports the default error synchronously, after logging.
        if (0 != BusinessController.getInstance().startTask(setDHCPFd)) {
            BCLLog.e("setDHCPFd!startTask");
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void setDevTimeEnable(ConfigDevTime config, TDSDKListener.TDGetDevTimeEnable callback) {
    }

    /**
     * framerate becomes the single status entry (true gives 1, false gives 0), and status becomes
     * the CommonSwitch command, sent under command 69 on channelNo. For example, framerate true
     * with status 2 sends cmd 2, count 1 and status {1} to that channel.
     */
    @Override
    public void setFlashOrLasterState(final int channelNo, boolean framerate, int status, TDSDKListener.TDSetFlashOrLasterCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        int[] tempstatus = {0};
        if (framerate) {
            tempstatus[0] = 1;
        } else {
            tempstatus[0] = 0;
        }
        CommonSwitch control_flashstatus = new CommonSwitch();
        control_flashstatus.setChnNum(channelNo);
        control_flashstatus.setCmd(status);
        // Count is 1 to match the one-element status array set next.
        control_flashstatus.setCount(1);
        control_flashstatus.setStatus(tempstatus);

        // A final copy of the parameter, because the anonymous listener captures it and the
        // parameter itself is not declared final.
        final TDSDKListener.TDSetFlashOrLasterCallBack _callBack = callBack;
        long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, control_flashstatus,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        // An empty reply gives TD_HTTPS_DATA_ERROR, while a JSON parse failure
                        // gives TD_HTTPS_REQUEST_ERROR.
                        if (buf == null || buf.equals("")) {
                            BCLLog.e("buf == null || buf.equals('')");
                            _callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObj = new JSONObject(buf);
                            // getInt is reached only when the ret key exists, so a missing key
                            // cannot throw here.
                            if (jsonObj.has("ret")) {
                                ret = jsonObj.getInt("ret");
                                if (ret == 0)
                                    _callBack.onSuccess(ret);
                                else {
                                    // A non-zero ret reports getLastErrorCode rather than the ret
                                    // value.
                                    _callBack.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            _callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                    }
                }));
        // Creation and start failures both report TD_HTTPS_REQUEST_ERROR, the same code a parse
        // failure gives.
        if (setStateFd != -1) {
            if (0 != BusinessController.getInstance().startTask(setStateFd)) {
                BCLLog.e("startTask setFlashOrLasterState failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else {
            BCLLog.e("setStateFd == -1");
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * Uses the same CommonSwitch structure and command 69 as setFlashOrLasterState, but cmd is
     * fixed at 4 and status true sends {1} while false sends {0}. Empty replies and parse failures
     * give TD_DEFAULT_ERROR, and a non-zero ret gives getLastErrorCode.
     */
    @Override
    public void setAlterEnableState(int channelNo, boolean status, final TDSDKListener.TDSetAlterEnableStateCallBack callBack) {
        if (callBack == null) {
            BCLLog.e("setAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int[] tempstatus = {0};
        if (status) {
            tempstatus[0] = 1;
        } else {
            tempstatus[0] = 0;
        }

        // One switch entry for channelNo is sent, with the count matching the array length of 1.
        CommonSwitch control_flashstatus = new CommonSwitch();
        control_flashstatus.setChnNum(channelNo);
        control_flashstatus.setCmd(4);
        control_flashstatus.setCount(1);
        control_flashstatus.setStatus(tempstatus);

        long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, control_flashstatus,
                new MessageCallBackController(new MessageCallBackControllerListener() {

                    @Override
                    public void MessageNotify(long taskFd, String buf, int msgType, int msgLen) {
                        BusinessController.getInstance().stopTaskEx(taskFd);
                        int ret;
                        try {
                            if (buf == null || "".equals(buf)) {
                                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonObj = new JSONObject(buf);
                            // As in setFlashOrLasterState, ret is read only when present, so
                            // getInt never fails on a missing key.
                            if (jsonObj.has("ret")) {
                                ret = jsonObj.getInt("ret");
                                if (ret == 0) {
                                    callBack.onSuccess(ret);
                                } else {
                                    callBack.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));

        // A handle of -1 skips startTask. Otherwise a non-zero start result reports the default
        // error synchronously.
        if (setStateFd == -1) {
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (0 != BusinessController.getInstance().startTask(setStateFd)) {
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

    }

}
