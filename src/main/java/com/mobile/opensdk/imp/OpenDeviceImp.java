/*
 * Adapts the open device API onto the TD device layer. Each public call resolves the current
 * TDDeviceBaseInfo from deviceId through TDDeviceManage, starts an asynchronous device request,
 * and turns the TD callback into an OpenListener callback. The TD integer error codes are reduced
 * to ErrorMessage values. Results are reshaped on the way back: ability flags become boolean
 * arrays, and channel captions and statuses become Open beans. The alarm calls check a permission
 * before touching the device, and the password change builds an encrypted request bean first.
 */
package com.mobile.opensdk.imp;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.mobile.basesdk.bean.CGIModifyPwdBean;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.TDChannelCaption;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.sdk.OpenDevice;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.opensdk.util.PermissionUtils;
import com.mobile.tddatasdk.sdk.TDDataSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps no fields of its own; every call looks the device up again by deviceId, so a device that
 * has left TDDeviceManage is reported on the next call rather than cached.
 */
public class OpenDeviceImp extends OpenDevice {
    /**
     * Reports three ability flags for the channel as a boolean array; with a null listener it
     * returns at once and sends no device request.
     */
    private void get3DPresetCruiseEnable(final int channelNo, final OpenListener.AbilityResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        // getDeviceInfo has already told the listener about a missing device, so returning here is
        // enough.
        TDDeviceBaseInfo deviceBaseInfo = getDeviceInfo(resultListener,"get3DPresetCruiseEnable");
        if (deviceBaseInfo == null) return;
        deviceBaseInfo.get3DPresetCruiseEnable(channelNo, new TDSDKListener.TDGet3DPresetCruiseAuthorityListener() {

            @Override
            public void onSuccess(int type, final int[] authority) {
                if (resultListener == null) { // 监听器为null
                    return;
                }
                // The device must return exactly three flags; any other length is reported as a
                // failed operation instead of a partial result.
                if (authority.length != 3) {
                    // 参数不合法
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                    return;
                }
                // A nonzero type from the device is also treated as failure, even when three flags
                // arrived.
                if (type != 0 || authority.length != 3) {  // type!=0或者数组参数长度!=3，说明参数有错误
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                    return;
                }

                // Each flag is true only for the exact value 1, so authority {1, 0, 2} yields
                // {true, false, false}.
                boolean[] result = {
                        authority[0] == 1,
                        authority[1] == 1,
                        authority[2] == 1
                };
                resultListener.onSuccess(result);
            }

            @Override
            public void onError(int errorId) {
                OpenLogUtil.e("get3DPresetCruiseEnable:onError:" + errorId);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }
        });
    }

    /**
     * Shared lookup used by most calls: when the device is missing it logs with errMess as prefix
     * and sends OpenDeviceGetFailed to the listener if there is one, then returns null so the
     * caller only has to stop.
     */
    private TDDeviceBaseInfo getDeviceInfo(OpenListener.BaseListener listener, String errMess) {
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceInfo == null) {
            OpenLogUtil.e(errMess + ":getDeviceInfo:deviceInfo == null");
            if (listener != null) {
                listener.onError(ErrorMessage.ErrorMessage_OpenDeviceGetFailed);
            }
        }
        return deviceInfo;
    }

    /**
     * Only the device-not-online code gets its own message; every other code, including unknown
     * ones, falls back to OperationFailed.
     */
    private ErrorMessage getErrorMessage(int errorId) {
        ErrorMessage errorMessage = ErrorMessage.ErrorMessage_OperationFailed;
        if (errorId == TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue()) {
            errorMessage = ErrorMessage.ErrorMessage_SDK_DEVICE_NOT_ONLINE;
        }
        return errorMessage;
    }

    /**
     * Reports a one-element array telling whether focusing is supported, answered locally for some
     * device types and by a device request otherwise.
     */
    private void getFocusingEnable(final int channelNo, final OpenListener.AbilityResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        TDDeviceBaseInfo deviceBaseInfo = getDeviceInfo(resultListener,"getFocusingEnable");
        if (deviceBaseInfo == null) {
            return;
        }
        int devTypeId = deviceBaseInfo.getiDevTypeId();
        // Network video servers are answered true immediately, without a device round trip.
        if (devTypeId == TDEnumeration.DevType.NetVideoServer.getValue()) {
            resultListener.onSuccess(new boolean[]{true});
            return;
        }
        // The callback value is mapped to true only when it equals 1, as with the other ability
        // queries.
        deviceBaseInfo.getFocusingEnable(new TDSDKListener.TDGetAbilityObjectCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getFocusingEnable:onError:" + errorCode);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess(int value) {
                if (resultListener != null) {
                    resultListener.onSuccess(new boolean[]{value == 1});
                }
            }
        });
    }

    /**
     * Unlike the sibling queries there is no early listener check; a null listener still passes
     * through safely because getDeviceInfo and both callbacks test for null.
     */
    private void getPTZPathResetEnable(final int channelNo, final OpenListener.AbilityResultListener resultListener) {
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(resultListener, "getPTZPathResetEnable");
        if (deviceInfo == null) return;
        deviceInfo.getPTZPathResetEnable(channelNo, new TDSDKListener.TDGetAbilityObjectCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getPTZPathResetEnable:onError:" + errorCode);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess(int value) {
                if (resultListener != null) {
                    resultListener.onSuccess(new boolean[]{value == 1});
                }
            }
        });
    }

    /**
     * Derives a DES key and encrypts text with it. The key is the uppercased MD5 of access, pwd
     * and a fixed suffix joined in that order. Characters 12 to 19 of that MD5 form the
     * 8-character DES key. The result is returned as DES output in Base64.
     */
    private String getencryptPwd(String text, String access, String pwd) {
        String code = "ZzYyXxWw12345678";
        String enCodeStr = access + pwd + code;
        String key = TDDataSDK.getInstance().toMD5Code(enCodeStr).toUpperCase();
        // An empty digest yields an empty string instead of encrypting with no key.
        if (TextUtils.isEmpty(key)) return "";
        // substring(12, 20) takes eight characters and needs a key of at least 20 characters; a
        // shorter digest would throw here.
        String desKey = key.substring(12, 20);
        return TDDataSDK.getInstance().encryptToDesAndBase64(text, desKey);
    }

    /**
     * Answers false when the device cannot be found, rather than reporting an error.
     */
    private boolean isPlayBackByFileEnable() {
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceInfo == null) {
            return false;
        }
        return deviceInfo.isPlayBackByFileEnable();
    }


    @Override
    public void getAlarmPushEnable(final OpenListener.BooleanResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(resultListener, "getAlarmPushEnable");
        if (deviceInfo == null) return;
        // Queries push state with two fixed zero arguments, the same pair that setAlarmPushEnable
        // sends when writing.
        deviceInfo.getP2PAlarmPushEnable(0, 0, new TDSDKListener.TDGetP2PAlarmPushEnableCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getAlarmPushEnable:onError:" + errorCode);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess(boolean enable) {
                if (resultListener != null) {
                    resultListener.onSuccess(enable);
                }
            }
        });
    }

    @Override
    public void getChannelName(final int channelNo, final OpenListener.StringResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(resultListener, "getChannelName");
        if (deviceInfo == null) return;
        deviceInfo.getChannelName(channelNo, new TDSDKListener.TDGetChannelsNameCallback() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getChannelName:onError:" + errorCode);
                // Device-not-online is passed through as its own message; other codes become
                // OperationFailed.
                ErrorMessage errorMessage = getErrorMessage(errorCode);
                if (resultListener != null) {
                    resultListener.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess(String caption) {
                if (resultListener != null) {
                    resultListener.onSuccess(caption);
                }
            }
        });
    }

    @Override
    public void getChannelsName(final OpenListener.GetChannelsNameListener listener) {
        if (listener == null) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(listener, "getChannelsName");
        if (deviceInfo == null) return;
        // Converts each TDChannelCaption to an OpenChannelCaption carrying the channel number and
        // caption.
        deviceInfo.getChannelsName(new TDSDKListener.TDGetChannelsNamesCallback() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getChannelsName:errorCode");
                if (listener != null) {
                    listener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess(List<TDChannelCaption> tdData) {
                if (listener == null) return;
                // A null list from the device is forwarded as null, unlike getChannelsStatus,
                // which substitutes an empty list.
                if (tdData == null) {
                    listener.onSuccess(null);
                    return;
                }
                List<OpenChannelCaption> openData = new ArrayList<>();
                for (TDChannelCaption data : tdData) {
                    // Null entries are skipped, so the returned list can be shorter than the
                    // device list.
                    if (data == null) continue;
                    OpenChannelCaption caption = new OpenChannelCaption();
                    caption.setChannelNum(data.getChannelNo());
                    caption.setChannelCaption(data.getChannelCaption());
                    openData.add(caption);
                }
                listener.onSuccess(openData);
            }
        });
    }

    @Override
    public void getChannelsStatus(final OpenListener.GetChannelsStatusListener listener) {
        if (listener == null) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(listener, "getChannelsStatus");
        if (deviceInfo == null) return;
        deviceInfo.getChannelsStatus(new TDSDKListener.TDGetChannelsStatusCallback() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getChannelsStatus:onError:" + errorCode);
                ErrorMessage errorMessage = getErrorMessage(errorCode);
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess(List<TDChannelStatus> list) {
                if (listener == null) return;
                ArrayList<OpenChannelStatus> result = new ArrayList<>();
                // A null or empty device list becomes an empty list, so this listener never
                // receives null.
                if(list == null || list.size() == 0) {
                    listener.onSuccess(result);
                    return;
                }
                for (TDChannelStatus status : list) {
                    // Null statuses are dropped, so the result can hold fewer entries than the
                    // device reported.
                    if (status == null) continue;
                    OpenChannelStatus openChannelStatus = new OpenChannelStatus();
                    openChannelStatus.setChannelNum(status.getChannelNo());
                    openChannelStatus.setStatus(status.getStatus());
                    result.add(openChannelStatus);
                }
                listener.onSuccess(result);
            }
        });
    }

    @Override
    public void getOffLineAlarmEnable(final OpenListener.BooleanResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        // The alarm permission is checked before any device lookup; a non-null message means it
        // was refused and is returned to the caller unchanged.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            resultListener.onError(errorMessage);
            return;
        }
        // The helper is not used here, so a missing device is reported as OperationFailed rather
        // than OpenDeviceGetFailed.
        final TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceInfo == null) {
            resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
            return;
        }
        deviceInfo.getP2POffLineAlarmEnable(new TDSDKListener.TDGetP2POffLineAlarmEnableCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getOffLineAlarmEnable failed:" + errorCode);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }

            }

            @Override
            public void onSuccess(boolean enable) {
                if (resultListener != null) {
                    resultListener.onSuccess(enable);
                }
            }
        });
    }

    /**
     * Dispatches to the private ability query for the requested type; a null type is rejected as a
     * parameter error before any device lookup.
     */
    @Override
    public void getPTZEnableWithChannelNo(final int channelNo, final com.mobile.opensdk.config.Enum.PTZEnableType type, final OpenListener.AbilityResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
        if (type == null) {
            resultListener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        if (type == com.mobile.opensdk.config.Enum.PTZEnableType.TYPE_Ability_3D_Preset_Cruise) {
            get3DPresetCruiseEnable(channelNo, resultListener);
        } else if (type == com.mobile.opensdk.config.Enum.PTZEnableType.TYPE_Ability_Focusing) {
            getFocusingEnable(channelNo, resultListener);
        } else if (type == com.mobile.opensdk.config.Enum.PTZEnableType.TYPE_Ability_PTZPathReset) {
            getPTZPathResetEnable(channelNo, resultListener);
        }
    }

    /**
     * Fetches which days in a range have recordings for one channel and stream type.
     */
    @Override
    public void getRecordDaysWithChannelNo(int channelNo, final com.mobile.opensdk.config.Enum.StreamType streamType, int startDay, int stayDay, final OpenListener.GetRecordDaysListener resultListener) {
        if (resultListener == null) {
            return;
        }
        // The device lookup comes before the stream type check, so a missing device is reported
        // ahead of a null streamType.
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(resultListener, "getRecordDaysWithChannelNo");
        if (deviceInfo == null) return;
        if (streamType == null) {
            OpenLogUtil.e("streamType == null");
            resultListener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }

        // The stream type enum is sent as its integer value; startDay and stayDay are forwarded as
        // given.
        deviceInfo.getRecordDaysWithChannelNo(channelNo, streamType.getValue(), startDay, stayDay, new TDSDKListener.TDGetRecordDaysCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("getRecordDaysWithChannelNo:onError:" + errorCode);
                ErrorMessage errorMessage = getErrorMessage(errorCode);
                if (resultListener != null) {
                    resultListener.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess(final List<RecordDaysInfo> tdData) {
                if (resultListener == null) {
                    OpenLogUtil.e("getRecordDaysWithChannelNo:onSuccess:listener == null");
                    return;
                }
                // Only the first RecordDaysInfo is used and its dayList is returned. An empty or
                // null list is reported as OperationFailed, and so is a null first entry.
                if (tdData != null && tdData.size() > 0) {
                    RecordDaysInfo tdDeviceInfo = tdData.get(0);
                    if (tdDeviceInfo != null) {
                        resultListener.onSuccess(tdDeviceInfo.dayList);
                        return;
                    }
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                    return;
                }
                resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
            }
        });
    }

    @Override
    public void modifyChannelName(int channelNo, String name, final OpenListener.Listener listener) {
        if (listener == null) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(listener, "modifyChannelName");
        if (deviceInfo == null) return;
        // The name is forwarded as given; the type in the success callback is ignored and only
        // success is signalled.
        deviceInfo.modifyChannelName(channelNo, name, new TDSDKListener.TDModifyChannelNameCallBack() {
            @Override
            public void onError(int errorCode) {
                ErrorMessage errorMessage = getErrorMessage(errorCode);
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            public void onSuccess(int type) {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    @Override
    public void setAlarmPushEnable(boolean enable, final OpenListener.Listener resultListener) {
        if (resultListener == null) {
            return;
        }
        // Same permission gate as the other alarm calls; a refusal stops the call before the
        // device is touched.
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            resultListener.onError(errorMessage);
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceInfo == null) {
            resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
            return;
        }
        // The boolean is sent as 1 or 0, with the same two zero arguments that getAlarmPushEnable
        // reads with.
        deviceInfo.setP2PAlarmPushEnable(0, 0, enable ? 1 : 0, new TDSDKListener.TDSetP2PAlarmPushEnableCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("setAlarmPushEnable:onError:" + errorCode);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess() {
                if (resultListener != null) {
                    resultListener.onSuccess();
                }
            }
        });
    }

    @Override
    public void setDeviceNewPwd(String oldPwd, String newPwd, final OpenListener.Listener resultListener) {
        if (resultListener == null) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = getDeviceInfo(resultListener, "getPTZPathResetEnable");
        if (deviceInfo == null) {
            return;
        }
        CGIModifyPwdBean modifyPwdBean = new CGIModifyPwdBean();
        // The current time string is hashed into an uppercase MD5 access value. That value is sent
        // in the bean and mixed into every field key below, so the key changes with the time.
        String timeStr = TimeUtils.date2String(new Date());
        String access = TDDataSDK.getInstance().toMD5Code(timeStr).toUpperCase();
        // The old password is encrypted under a key derived from access and the new password, so
        // the device needs both to recover it.
        String encryptedPwd = getencryptPwd(oldPwd, access, newPwd);
        CGIModifyPwdBean.User user = new CGIModifyPwdBean.User();
        modifyPwdBean.setAccess(access);
        // The request always targets user id 1.
        user.setId(1);
        user.setPassword(encryptedPwd);
        // The user name and level are encrypted with the same key as the password, using fixed
        // strings.
        user.setUserName(getencryptPwd("Admin", access, newPwd));
        user.setUserLevel(getencryptPwd("Administrator", access, newPwd));
        modifyPwdBean.setUser(user);
        // The bean goes out through modifyWifiPwd with false as its first argument.
        deviceInfo.modifyWifiPwd(false, modifyPwdBean, new TDSDKListener.TDModifyWfiPwdCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("setDeviceNewPwd:" + errorCode);
                // No null test is needed here because resultListener was checked at entry and is
                // final.
                resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
            }

            @Override
            public void onSuccess() {
                resultListener.onSuccess();
            }
        });
    }

    @Override
    public void setOffLineAlarmEnable(boolean enable, final OpenListener.Listener resultListener) {
        if (resultListener == null) {
            return;
        }
        ErrorMessage errorMessage = PermissionUtils.checkPermission2Mes(EEnum.PermissionType.PERMISSION_Alarm);
        if (errorMessage != null) {
            resultListener.onError(errorMessage);
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if (deviceInfo == null) {
            resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
            return;
        }
        // The boolean is sent as 1 or 0; failures are logged and reported as OperationFailed
        // whatever the code.
        deviceInfo.setP2POffLineAlarmEnable(enable ? 1 : 0, new TDSDKListener.TDSetP2POffLineAlarmEnableCallBack() {
            @Override
            public void onError(int errorCode) {
                OpenLogUtil.e("setOffLineAlarmEnable failed:" + errorCode);
                if (resultListener != null) {
                    resultListener.onError(ErrorMessage.ErrorMessage_OperationFailed);
                }
            }

            @Override
            public void onSuccess() {
                if (resultListener != null) {
                    resultListener.onSuccess();
                }
            }
        });
    }
}
