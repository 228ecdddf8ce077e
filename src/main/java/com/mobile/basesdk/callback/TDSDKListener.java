/*
 * The callbacks of the engine's device and player calls, one nested interface a call: the calls
 * answer through onSuccess with their result, or onError with a TDConstants.TDMessageCode value.
 */
package com.mobile.basesdk.callback;

import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.DeviceVersion;
import com.mobile.basesdk.bean.DiskInfo;
import com.mobile.basesdk.bean.FacePicInfo;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.Speech;
import com.mobile.basesdk.bean.TDAlarmOutStatus;
import com.mobile.basesdk.bean.TDChannel;
import com.mobile.basesdk.bean.TDChannelCaption;
import com.mobile.basesdk.bean.TDChannelStatus;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.bean.TDHardPlayFile;
import com.mobile.basesdk.bean.TalkEncoderInfo;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoParam;
import com.mobile.basesdk.config.TDConstants;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Groups the engine callbacks and declares no methods of its own. Nested interfaces are implicitly
 * public and static, so each is named TDSDKListener.X and implemented on its own. Those with one
 * abstract method can be lambdas; those with two or more need a class or an anonymous class.
 */
public interface TDSDKListener {
    interface AutomaticRedFillLightBrightnessShowCallback {
    }

    interface FillLightModeCallback {
    }

    interface FilllightCapabilitiesCallback {
    }

    interface RedLightInfoCallback {
    }

    interface TDAddAudioRecordCallBack {
    }

    interface TDAddFaceLibListCallBack {
    }

    /**
     * Both success arguments are Strings, barCode first and aliSn second; swapping them still
     * compiles, so their order is the only guard.
     */
    interface TDAliSNCallBack {
        void onError(int errorCode);
        void onSuccess(String barCode, String aliSn);
    }

    /**
     * One method with no arguments, so it reports only that the event occurred; having a single
     * method, it can be given as a lambda.
     */
    interface TDAliTokenStatusListener {
        void onIoTTokenInvalid();
    }

    interface TDCgiEnableStateCallBack {
    }

    /**
     * Both methods take a single int, so it is which method runs, not the number, that separates
     * failure from success.
     */
    interface TDChangeLogonHostInfoCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Declares only onSuccess, so this type offers no way to report a failure with a code.
     */
    interface TDChannelSNCallback {
        void onSuccess(String result);
    }

    /**
     * Declares only onError, with a code and a text, and no success method at all.
     */
    interface TDChannelSystemAutoMaintainCallBack {
        void onError(int errorCode, String result);
    }

    interface TDCommonCallBack {
    }

    /**
     * Both arguments are ints, progress first and reconnectCount second; the interface fixes no
     * range for either.
     */
    interface TDConnectProgressCallBack {
        void onProgressChange(int progress, int reconnectCount);
    }

    interface TDCurrentDevicePropertiesBack {
    }

    interface TDCustomAlertRealNameListener {
    }

    interface TDDeleteAudioRecordingCallBack {
    }

    /**
     * The boolean comes through onSuccess whether it is true or false, so false here is an answer,
     * not a failure; no error method is declared.
     */
    interface TDDevSupportCallback {
        void onSuccess(boolean enable);
    }

    interface TDDevUpdateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Failure carries no code, while success gets an int.
     */
    interface TDDeviceWifiStateCallBack {
        void setWifiStateSuccess(int res);
        void setWifiStateError();
    }

    /**
     * onSuccess carries an int and two Strings, the last named picturePath; the two Strings share
     * a type, so argument order is all that separates them.
     */
    interface TDDownloadCallBack {
        void onSuccess(int result, String s, String picturePath);
        void onError(int errorCode);
    }

    /**
     * onProgress takes an int, onFinished nothing and onFailed a code; the interface fixes neither
     * a progress range nor an order among them.
     */
    interface TDDownloadVideoCallback {
        void onFailed(int errorCode);
        void onFinished();
        void onProgress(int value);
    }

    /**
     * Declares only onError; nothing in this type reports success.
     */
    interface TDFillLightModeCallback {
        void onError(int errorCode);
    }

    /**
     * The trailing int i appears in both methods, so it reaches the implementer on success and on
     * failure alike.
     */
    interface TDFindPlaybackFileListCallback {
        void onSuccess(List<TDHardPlayFile> hardPlayFiles, int i);
        void onError(int errorCode, int i);
    }

    interface TDFormatDiskCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * onSuccess pairs a type int with an int[]; the interface does not fix the array's length, so
     * readers should not assume one.
     */
    interface TDGet3DPresetCruiseAuthorityListener {
        void onSuccess(int type, int[] authority);
        void onError(int errorId);
    }

    interface TDGetAbilityArrayCallBack {
    }

    interface TDGetAbilityObjectCallBack {
        void onSuccess(int result);
        void onError(int code);
    }

    /**
     * The success list holds TDAlarmOutStatus beans; the signature does not rule out an empty
     * list, so code reading list.get(0) should check size first.
     */
    interface TDGetAlarmOutCallback {
        void onError(int errorCode);
        void onSuccess(List<TDAlarmOutStatus> list);
    }

    interface TDGetAlarmRecordEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetAlertAlarmDetailCallBack {
    }

    /**
     * Success carries two ints of the same type, value then value2, so their order is the only
     * thing that tells them apart.
     */
    interface TDGetAlertAndPresetAbilityCallBack {
        void onError(int errorCode);
        void onSuccess(int value, int value2);
    }

    interface TDGetAlertPlanChannelCallBack {
    }

    /**
     * The JSONObject is org.json's: its get methods throw JSONException on a missing key, while
     * the opt methods return a default, so the reader chooses how strict to be.
     */
    interface TDGetAlertPlanListCallBack {
        void onError(int errorCode);
        void onSuccess(int value, JSONObject jSONObject);
    }

    interface TDGetAlertPlanStateCallBack {
    }

    interface TDGetAlertSoundAbilityListener {
    }

    interface TDGetAllPTZAbilityCallBack {
    }

    interface TDGetAlterEnableStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetAudioChannelDetailsCallBack {
    }

    interface TDGetAudioSampleRateWithChannelNoCallBack {
    }

    /**
     * Result is a plain Object; the implementer has to check its runtime type before casting, or a
     * wrong cast throws ClassCastException. No error method is declared.
     */
    interface TDGetCGIAbilityCallBack {
        void onSuccess(Object result);
    }

    /**
     * Success gets an org.json JSONArray; reading an index past length() with get or getJSONObject
     * throws JSONException.
     */
    interface TDGetChanelAlertPlanStatusCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetChannelAuthListCallBack {
    }

    /**
     * Success is typed as the concrete ArrayList of TDChannel rather than as List.
     */
    interface TDGetChannelListListener {
        void onError(int ret);
        void onSuccess(ArrayList<TDChannel> arrayList);
    }

    /**
     * Like the system-maintain callback, this declares only a failure path, with a code and a
     * text.
     */
    interface TDGetChannelMaintainCallBack {
        void onError(int errorCode, String result);
    }

    interface TDGetChannelNumCallback {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Single-channel form: success is one caption String, where the names callback below gives a
     * List of TDChannelCaption.
     */
    interface TDGetChannelsNameCallback {
        void onError(int errorCode);
        void onSuccess(String caption);
    }

    interface TDGetChannelsNamesCallback {
        void onError(int errorCode);
        void onSuccess(List<TDChannelCaption> tdData);
    }

    interface TDGetChannelsStatusCallback {
        void onError(int errorCode);
        void onSuccess(List<TDChannelStatus> list);
    }

    interface TDGetCloudManualUpgradeVersionInfoCallback {
    }

    interface TDGetCloudUpdateDetectCallback {
    }

    interface TDGetCloudUpdateEnableCallBack {
    }

    interface TDGetDelayTimeCallBack {
    }

    /**
     * Three hooks: success with two JSONArrays, valueList then idList, an error code, and
     * getDevAbilityEnableFinish with no data. The two arrays share a type, so only their position
     * separates them, and the interface does not tie the finish hook to either outcome.
     */
    interface TDGetDevAbilityEnableCallBack {
        void getDevAbilityEnableFinish();
        void onError(int errorCode);
        void onSuccess(JSONArray valueList, JSONArray idList);
    }

    interface TDGetDevCloudupdateGetStatCallBack {
    }

    interface TDGetDevCloudupdateGetVersionInfoCallBack {
    }

    interface TDGetDevQrcodeCallback {
        void onSuccess(String qrcode);
        void onError(int code);
    }

    interface TDGetDevTimeEnable {
    }

    interface TDGetDeviceInfoCallBack {
        void onError(int errorCode);
        void onSuccess(String result);
    }

    interface TDGetDeviceKernelVersionCallBack {
        void onError(int errorCode);
        void onSuccess(String result);
    }

    interface TDGetDeviceMaintainCallBack {
    }

    interface TDGetDeviceNoticeCallback {
    }

    /**
     * Success pairs one int with an int[]; the signature excludes neither an empty array nor null.
     */
    interface TDGetDeviceTalkAbilityListener {
        void onError(int errorCode);
        void onSuccess(int value, int[] intArr);
    }

    /**
     * Only onSuccess with an int; this type has no failure path.
     */
    interface TDGetDeviceTypeCallBack {
        void onSuccess(int value);
    }

    /**
     * Only onSuccess, with a DeviceVersion bean; no failure path is declared.
     */
    interface TDGetDeviceVersionInfoCallBack {
        void onSuccess(DeviceVersion deviceVersion);
    }

    /**
     * Declares only onError; this type has no method for a version result.
     */
    interface TDGetDeviceWgVersionCallBack {
        void onError(int errorCode);
    }

    /**
     * Named outside the onSuccess/onError pattern: success gets a String, and failure gets
     * nothing, not even a code.
     */
    interface TDGetDeviceWifiStateCallBack {
        void getWifiStateError();
        void getWifiStateSuccess(String result);
    }

    interface TDGetDownLoadProgressCallBack {
    }

    interface TDGetFaceLibListCallBack {
    }

    interface TDGetFacetAbilityAssembleCallBack {
    }

    /**
     * Shaped like the ability-enable callback: besides the int result and the error code there is
     * a no-argument finish hook, and the interface leaves its relation to the other two open.
     */
    interface TDGetFlashOrLasterCallBack {
        void getFlashOrLasterFinish();
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetFrameExtractSupportCallBack {
    }

    interface TDGetHDTemplateAbilityWithChannelNo {
    }

    interface TDGetHostNewVigilanceEnableCallBack {
    }

    interface TDGetInfraredLamStatusCallBack {
    }

    interface TDGetLightStatusCallBack {
    }

    interface TDGetLightSupportAbilityWithChannelNoCallBack {
    }

    interface TDGetManualRecordCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetMuteObjectCallBack {
    }

    interface TDGetNetworkWhiteBlackList {
    }

    interface TDGetOldAlertChannelsCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetOrSetDayNightLightValueWithChannelNoCallBack {
    }

    interface TDGetOrSetFillLightModelWithChannelNoCallBack {
    }

    interface TDGetOrSetHDTemplatesWithChannelNo {
    }

    interface TDGetOrSetImageStyleListener {
    }

    interface TDGetOrSetRedLightWithChannelNoCallBack {
    }

    interface TDGetOrSetWhiteLightWithChannelNoCallBack {
    }

    interface TDGetOwnerIdsByDeviceIdCallBack {
    }

    interface TDGetP2PAlarmInCountCallback {
    }

    /**
     * onSuccess(false) is still a success call; failures come only through onError with a code.
     */
    interface TDGetP2PAlarmPushEnableCallBack {
        void onError(int errorCode);
        void onSuccess(boolean enable);
    }

    interface TDGetP2PChannelEnableConfigCallBack {
    }

    /**
     * Declares only onError, as does the version-info callback that follows.
     */
    interface TDGetP2PDeviceUpdateVersionInfoCallBack {
        void onError(int errorCode);
    }

    interface TDGetP2PDeviceVersionInfoCallBack {
        void onError(int errorCode);
    }

    interface TDGetP2PFaceAlarmEnableCallBack {
    }

    interface TDGetP2PFaceAlarmEnableIsShowCallBack {
    }

    interface TDGetP2PHostEnableAbilityCallBack {
    }

    interface TDGetP2POffLineAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess(boolean enable);
    }

    /**
     * The list holds boxed Integers; unboxing a null element into an int throws
     * NullPointerException.
     */
    interface TDGetP2PPortAlarmAbilityCallBack {
        void onSuccess(int value, ArrayList<Integer> list);
    }

    interface TDGetP2PUpdateStatusCallBack {
        void onError(int errorCode);
    }

    interface TDGetPTSDKFileCallBack {
    }

    interface TDGetPTZPathResetCallback {
        void onError(int errorCode);
        void onSuccess(int status);
    }

    /**
     * Single method taking a FacePicInfo, so it can be a lambda; it has no error path.
     */
    interface TDGetPicStreamCallBack {
        void onPicStreamCallBack(FacePicInfo facePicInfo);
    }

    /**
     * The session id is a long; storing it in an int would cut off its high 32 bits.
     */
    interface TDGetPlayBackSessonIdCallBack {
        void onSuccess(long sessonId);
        void onError(int errorCode);
    }

    interface TDGetPreRecordListCallBack {
    }

    interface TDGetProgressNumCallBack {
    }

    /**
     * isEncrypt may be false inside onSuccess; only onError means the query failed.
     */
    interface TDGetRealPlayEncryptCallBack {
        void onSuccess(boolean isEncrypt);
        void onError(int errorCode);
    }

    interface TDGetRecordDaysCallBack {
        void onError(int errorCode);
        void onSuccess(List<RecordDaysInfo> tdData);
    }

    interface TDGetRecordModeInfoCallBack {
        void onError(int errorCode);
        void onSuccess(ServerTimeRecordEnable serverTimeRecordEnable);
    }

    interface TDGetRedFullSupportAbilityWithChannelNoCallBack {
    }

    interface TDGetRedLightManualOrAutomaticCallback {
    }

    interface TDGetSDDiskCallBack {
    }

    interface TDGetSPlusBlockCallBack {
    }

    interface TDGetSettingAlarmParamCallBack {
        void onError(int errorCode);
        void onSuccess(AlarmRule alarmRule);
    }

    interface TDGetSmartAlarmEnableCallBack {
    }

    interface TDGetSmartAudiosCallBack {
    }

    interface TDGetSmtAlarmAreaCallBack {
    }

    /**
     * Success hands over both an ArrayList of Speech and an untyped Object result; the Object
     * needs a runtime type check before any cast.
     */
    interface TDGetSpeechListCallBack {
        void onError(int errorCode);
        void onSuccess(ArrayList<Speech> list, Object result);
    }

    interface TDGetSummerTimeInfoCallBack {
        void onError(int errorCode);
    }

    /**
     * Only onSuccess with a boolean, like the real-time position check below; no failure method is
     * declared.
     */
    interface TDGetSupportGetAllPTZAbilityCallBack {
        void onSuccess(boolean enable);
    }

    interface TDGetSupportRealTimePosCallBack {
        void onSuccess(boolean enable);
    }

    interface TDGetTFCardInfoCallBack {
    }

    interface TDGetTFCardInformationCallBack {
        void onError(int errorCode);
        void onSuccess(ArrayList<DiskInfo> list);
    }

    interface TDGetTakeFrameCallBack {
    }

    interface TDGetTalkEncoderCallBack {
        void onSuccess(List<TalkEncoderInfo> dataList);
        void onError(int code);
    }

    interface TDGetUserManegeCallBack {
        void onError(int errorCode);
        void onSuccess(List<UserManagementParam> list);
    }

    interface TDGetVideoAlertLinePointCallBack {
        void onError(int errorCode);
        void onSuccess(JSONArray jSONArray);
    }

    interface TDGetVideoAlertTypeCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDGetVideoBlockCallBack {
    }

    interface TDGetVideoBlockingTimeCallback {
    }

    interface TDGetVideoEncodeStateCallBack {
    }

    interface TDGetVideoParamCallBack {
        void onError(int errorCode);
        void onSuccess(VideoParam videoParam);
    }

    interface TDGetVoiceAutoEnableCallBack {
        void onSuccess(boolean enable);
    }

    interface TDGetVolumeCtrCallBack {
    }

    interface TDGetVolumeSupportCallBack {
        void onSuccess(int value);
    }

    /**
     * Success gets a String and failure no argument, mirroring the wifi state getter.
     */
    interface TDGetWifiIPConfigCallBack {
        void getWifiConfigSuccess(String result);
        void getWifiConfigError();
    }

    interface TDGetWifiInfoCallback {
    }

    interface TDGetWifiRssiAbilityCallback {
    }

    interface TDGetWifiRssiInfoCallback {
    }

    interface TDGuiVcaSmartAreaMultiLineVisibleListener {
    }

    interface TDHourlyChimeEnableCallBack {
    }

    /**
     * Two booleans of the same type, enable then enable2; nothing but position separates them, and
     * there is no error method.
     */
    interface TDHourlyChimeFunctionCallBack {
        void onSuccess(boolean enable, boolean enable2);
    }

    interface TDModifyAudioRecordingCallBack {
    }

    interface TDModifyChannelNameCallBack {
        void onError(int errorCode);
        void onSuccess(int type);
    }

    interface TDModifyDeviceVersionCallBack {
        void onError(int errorCode);
    }

    /**
     * Success carries no data at all; only failure has a code.
     */
    interface TDModifyWfiPwdCallBack {
        void onSuccess();
        void onError(int errorCode);
    }

    /**
     * The positive path is named isSupport and takes an int, not a boolean, so a caller has to
     * know which int values mean supported.
     */
    interface TDMsgDataCallback {
        void isSupport(int value);
        void onError(int errorCode);
    }

    interface TDNotifyCameraUpdateAudioCallBack {
    }

    interface TDOpenTalkCallback {
        void onSuccess();
        void onError(int errorCode);
    }

    /**
     * state comes through onSuccess and may be false, so reaching onSuccess does not by itself
     * mean the state is true.
     */
    interface TDPTZControlCallBack {
        void onSuccess(boolean state);
        void onError(int code);
    }

    interface TDPlaySmartAudioCallBack {
    }

    interface TDPlaySpeechCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * The only method is onSuccess with a boolean, so a false flag is the only way this type can
     * carry a failed outcome.
     */
    interface TDRealPlayDecryptCallBack {
        void onSuccess(boolean success);
    }

    interface TDRedLightIsSupportAutomaticCallback {
    }

    interface TDSDDiskEnableCallBack {
    }

    interface TDSaveAlertPointListCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSaveRecordModeCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * Gives the chosen TDCountry with a needRestart flag; it has no failure method, and with a
     * single method it can be a lambda.
     */
    interface TDSelectCountryCallback {
        void onCountrySelect(TDCountry selectedCountry, boolean needRestart);
    }

    interface TDSelfTestOrRestartCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    /**
     * onStart carries no data and is separate from the two outcome methods; the interface does not
     * state their order.
     */
    interface TDSet3DCallBack {
        void onStart();
        void onSuccess();
        void onError(int errorCode);
    }

    interface TDSet3DPointCallBack {
    }

    interface TDSetAlarmOutCallback {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDSetAlarmRecordEnableCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetAlertPlanStateCallBack {
    }

    interface TDSetAlterEnableStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetChangeSvrIPCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetChannelFilpCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetChannelsAlertPlanEnableCallBack {
    }

    interface TDSetCruiseCallBack {
        void onSuccess(int result);
        void onError(int errorCode);
    }

    interface TDSetCustomAlertRealNameListener {
    }

    interface TDSetDHCPCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetDelayTimeCallBack {
    }

    interface TDSetDeviceMaintainCallBack {
    }

    interface TDSetDeviceNoticeCallback {
    }

    interface TDSetFlashOrLasterCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetInfraredLamStatusCallBack {
    }

    interface TDSetLightStatusCallBack {
    }

    interface TDSetManualRecordCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetMuteObjectCallBack {
    }

    interface TDSetNetworkWhiteBlackList {
    }

    interface TDSetOldAlertPlanStateCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetP2PAlarmEnableCallBack {
    }

    /**
     * Success carries nothing, and only the failure path has a code, as in the offline-alarm
     * setter below.
     */
    interface TDSetP2PAlarmPushEnableCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    interface TDSetP2PFaceAlarmEnableCallBack {
    }

    interface TDSetP2POffLineAlarmEnableCallBack {
        void onError(int errorCode);
        void onSuccess();
    }

    /**
     * The outcome flag arrives as onSuccess(boolean), so a false status is still delivered through
     * onSuccess.
     */
    interface TDSetPTZPathResetCallback {
        void onSuccess(boolean status);
        void onError(int errorCode);
    }

    interface TDSetRedLightManualOrAutomaticCallback {
    }

    interface TDSetSDDiskFormatCallBack {
    }

    interface TDSetSPlusBlockCallBack {
    }

    interface TDSetSettingAlarmParamCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetShareAlarmEnabledCallback {
    }

    interface TDSetSmartAlarmEnableCallBack {
    }

    interface TDSetSmartAlarmLinkCallBack {
    }

    interface TDSetSmtAlarmAreaCallBack {
    }

    interface TDSetSummerTimeInfoCallBack {
    }

    interface TDSetTakeFrameCallBack {
    }

    interface TDSetTalkParamCallBack {
    }

    /**
     * Both methods carry the UserManageCMD, so one instance can serve add, delete and modify and
     * tell them apart by the command, for example USER_DELETE with getValue() 1.
     */
    interface TDSetUserManegeCallBack {
        void onError(TDConstants.UserManageCMD userManageCMD, int errorCode);
        void onSuccess(TDConstants.UserManageCMD userManageCMD);
    }

    interface TDSetVideoAlertPauseCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetVideoBlockCallBack {
    }

    interface TDSetVideoBlockingTimeCallback {
    }

    interface TDSetVideoEncodePwdCallBack {
    }

    interface TDSetVideoEncodeStateCallBack {
    }

    interface TDSetVideoParamCallBack {
        void onError(int errorCode);
        void onSuccess(int value);
    }

    interface TDSetVideoParamDefaultWithChannelNo {
    }

    interface TDSetVolumeCtrCallBack {
    }

    interface TDStartAliUploadFacePicCallBack {
    }

    interface TDStartAudioAMRPlayCallBack {
    }

    interface TDStartDevCloudupdateBeginUpdateCallBack {
    }

    interface TDStartP2PDeviceUpdateCallBack {
        void onError(int errorCode);
    }

    interface TDStartUploadFacePicCallBack {
    }

    interface TDStopUploadFacePicCallBack {
    }

    interface TDSupportVideoModelCallback {
    }

    /**
     * Success gives an int named restartState rather than a plain result, and failure gives a
     * code.
     */
    interface TDSynchronizeTimeAndZoneCallBack {
        void onError(int errorCode);
        void onSuccess(int restartState);
    }

    /**
     * Single method with a String; it can be a lambda and has no error path.
     */
    interface TDUserInfoChangeListener {
        void onUserInfoChange(String result);
    }

    interface TDVideoModelCallback {
    }

    /**
     * Both methods take no arguments, so neither outcome carries a code or any detail.
     */
    interface TDWifiActivationCallBack {
        void ActivationFaild();
        void ActivationSuccess();
    }

    /**
     * Three outcomes, of which only ActivationError carries an int; the other two report state by
     * which method runs.
     */
    interface TDWifiActivationStatusCallBack {
        void Activation();
        void NotActivation();
        void ActivationError(int error);
    }

    interface TDWifiDeviceConfigCallBack {
        void setWifiDeviceConfigSuccess(int res);
        void setWifiDeviceConfigError();
    }

    /**
     * Success gives the factory id as a String; failure carries nothing.
     */
    interface TDWifiGetDeviceFactoryIDCallBack {
        void GetDeviceFactoryIDSuccess(String factoryID);
        void GetDeviceFactoryIDError();
    }

    /**
     * Success passes an int; the failure method, named GetDevisCNrror, takes no argument.
     */
    interface TDWifiGetDevisCNCallBack {
        void GetDevisCNSuccess(int value);
        void GetDevisCNrror();
    }

    /**
     * Neither method takes an argument, so even success returns no host data through this type.
     */
    interface TDWifiGetHostInfoByFactoryIdIDCallBack {
        void GetHostInfoError();
        void GetHostInfoSuccess();
    }

    interface TDWifiIPConfigCallBack {
        void setWifiConfigSuccess(int result);
        void setWifiConfigError();
    }

    interface TDWifiLightEnableCallBack {
    }

    interface TDWifiModifyPwdCallBack {
        void ModifyPwdSuccess();
        void ModifyPwdError();
    }

    /**
     * Like the other wifi setters, success carries an int res and failure no argument.
     */
    interface TDWifiSTACallBack {
        void setWifiSTASuccess(int res);
        void setWifiSTAError();
    }

    interface WhiteLightInfoCallback {
    }
}
