/*
 * Fetches configuration from a logged-in device through BusinessController and hands the parsed
 * result to a caller-supplied TDSDK callback. Most requests follow the same path: check that the
 * device is online and has a logon handle, build a request bean, create a task with sdkGetConfigEx
 * (or sdkGetAudioRecordingListEx), and start it. A one-shot MessageCallBackController listener
 * then stops the session, parses the JSON reply with its "ret" and "content" keys, and calls
 * onSuccess or onError. Failures to create or start the task are reported synchronously with
 * TD_DEFAULT_ERROR. getUsersManage instead uses the shared messageCallBack field and the
 * user-management handle and callback kept by the base class. Overrides with empty bodies never
 * invoke their callback.
 */
package com.mobile.tdddnssdk;
import com.mobile.basesdk.bean.AlarmRule;
import com.mobile.basesdk.bean.CGIIrLightRequestBean;
import com.mobile.basesdk.bean.ConfigUserManagement;
import com.mobile.basesdk.bean.DiskInfo;
import com.mobile.basesdk.bean.RecRule;
import com.mobile.basesdk.bean.RecordDaysInfo;
import com.mobile.basesdk.bean.ServerTimeRecordEnable;
import com.mobile.basesdk.bean.Speech;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.bean.TaskSchedule;
import com.mobile.basesdk.bean.UserManagementParam;
import com.mobile.basesdk.bean.VideoAlertLineConfig;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.basesdk.config.TDConstants;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.dranonix.bclloglibrary.core.BCLLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is declared as a MessageCallBackControllerListener, yet every request below except
 * getUsersManage passes its own anonymous listener. As a result, those replies never go through
 * this object's own listener method.
 */
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Created without a listener and shared by every getUsersManage call. Within this class, that
     * method is the only user.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();

    private String strAddress;


    /**
     * The request always asks for file type 1, record type 0 and a count of 1, so a single
     * RecordDaysInfo holding the requested year and month is sent. The answer arrives later on the
     * listener's thread, not as a return value.
     */
    @Override
    public void getRecordDaysWithChannelNo(int channel, int nChanType, int year, int month, int record_type, final TDSDKListener.TDGetRecordDaysCallBack recordDaysCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
            recordDaysConfig.setChan_type(nChanType);
            recordDaysConfig.setChannel(channel);
            recordDaysConfig.setFile_type(1);
            recordDaysConfig.setRecord_type(0);
            recordDaysConfig.setCount(1);
            // The array length must match the count of 1 set above, because the request carries
            // exactly one year/month entry.
            recordDaysConfig.recordDaysInfos = new RecordDaysInfo[1];
            recordDaysConfig.recordDaysInfos[0] = new RecordDaysInfo();
            recordDaysConfig.recordDaysInfos[0].setYear(year);
            recordDaysConfig.recordDaysInfos[0].setMonth(month);
            long task;
            // The handle returned here is checked below before the task starts. The inline
            // listener owns all handling of the reply, so this call needs no other state from the
            // object.
            task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 75, recordDaysConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    // Stopping the session first releases it whatever happens next, including the
                    // parse failing in the catch block.
                    BusinessController.getInstance().stopTaskEx(sessionID);
                    try {
                        JSONObject retObj = new JSONObject(msgContent);
                        // getInt throws JSONException when "ret" is missing. That case lands in
                        // the catch block and produces the same default error as a non-zero ret.
                        if (retObj.getInt("ret") == 0) {
                            JSONObject contentJson = retObj.getJSONObject("content");
                            RecordDaysConfig recordDaysConfig1 = new RecordDaysConfig();
                            recordDaysConfig1.setCount(contentJson.optInt("count"));
                            recordDaysConfig1.setChan_type(contentJson.optInt("chan_type"));
                            recordDaysConfig1.setChannel(contentJson.optInt("channel"));
                            recordDaysConfig1.setFile_type(contentJson.optInt("file_type"));
                            recordDaysConfig1.setRecord_type(contentJson.optInt("record_type"));
                            // Each object in record_days_info becomes one RecordDaysInfo, kept in
                            // reply order. For example, {"month":3,"day_list":[1,5,20]} yields
                            // month 3 with day list {1,5,20}.
                            JSONArray daysInfoJsonArray = contentJson.optJSONArray("record_days_info");
                            ArrayList<RecordDaysInfo> recordInfoList = new ArrayList<>();
                            for (int i = 0; i < daysInfoJsonArray.length(); i++) {
                                RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                                recordDaysInfo.setMonth(daysInfoJsonArray.optJSONObject(i).optInt("month"));
                                recordDaysInfo.setYear(daysInfoJsonArray.optJSONObject(i).optInt("year"));
                                JSONArray dayListArray = daysInfoJsonArray.optJSONObject(i).optJSONArray("day_list");
                                // The day array is sized from the reply. optInt turns any
                                // non-numeric entry into 0 instead of throwing.
                                int[] dayInts = new int[dayListArray.length()];
                                for (int j = 0; j < dayListArray.length(); j++) {
                                    dayInts[j] = dayListArray.optInt(j);
                                }
                                recordDaysInfo.setDayList(dayInts);
                                recordInfoList.add(recordDaysInfo);
                            }
                            // The caller receives only the per-month list. The other content
                            // fields copied above are not passed on.
                            recordDaysCallBack.onSuccess(recordInfoList);
                        } else {
                            recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        e.printStackTrace();
                    }
                }
            }));
            // A handle of -1 means no task was created. The error is reported right away, and the
            // method returns before startTask can be called on an invalid handle.
            if (task == -1) {
                recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // Any non-zero result from startTask counts as failure. In that case onError runs on
            // the calling thread instead of the listener's thread.
            if (BusinessController.getInstance().startTask(task) != 0) {
                recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            // The device is offline or has no logon handle (-1), so the method reports
            // TD_SDK_DEVICE_NOT_ONLINE without contacting BusinessController.
            recordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }


    /**
     * This overload fills in the RecordAll value from TDEnumeration as the record type and
     * delegates to the full version.
     */
    @Override
    public void getRecordDaysWithChannelNo(int channel, int nChanType, int year, int month, TDSDKListener.TDGetRecordDaysCallBack recordDaysCallBack) {
        getRecordDaysWithChannelNo(channel, nChanType, year, month, TDEnumeration.RecordType.RecordAll.getValue(), recordDaysCallBack);
    }

    /**
     * The int parameter is passed as the channel argument of sdkGetConfigEx, and the request bean
     * carries type 1.
     */
    @Override
    public void getRecordModeInfo(int i, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        // Every outcome is reported through this callback. With a null callback there is nothing
        // to report to, so the method only logs and returns.
        if (null == getRecordModeInfoCallBack){
            BCLLog.e("getRecordModeInfoCallBack == null");
            return;
        }
        if (getIsOnline()==1 && getLogonFd()!=-1){
            ServerTimeRecordEnable getServerTimeRecordReq = new ServerTimeRecordEnable();
            getServerTimeRecordReq.setType(1);
            long task= BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),i,33, getServerTimeRecordReq,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    // A null or empty reply cannot be parsed, so it is reported as
                    // TD_HTTPS_DATA_ERROR before the parse is attempted.
                    if (null == msgContent||"".equals(msgContent)){
                        BCLLog.e("MessageNotify buf == null");
                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);
                        int iRet = jsonObject.getInt("ret");
                        if (iRet==0){
                            JSONObject ContentJson = jsonObject.getJSONObject("content");
                            if (null==ContentJson||"".equals(ContentJson)){
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            ServerTimeRecordEnable serverTimeRecordRsp = new ServerTimeRecordEnable();
                            // storage_time is required: getInt throws if it is missing, and the
                            // whole reply is then reported as a data error.
                            serverTimeRecordRsp.setStorage_time(ContentJson.getInt("storage_time"));
                            JSONArray TimeRecordJsonArray = ContentJson.getJSONArray("time_record");
                            // The schedule array always has seven slots. Slots beyond the number
                            // of time_record entries received stay null, so two entries fill
                            // indexes 0 and 1 and leave 2 through 6 null.
                            TaskSchedule[] taskSchedules = new TaskSchedule[7];

                            for (int security_dev_index = 0;security_dev_index<TimeRecordJsonArray.length();security_dev_index++){
                                JSONArray RecordRuleJsonArray = ((JSONObject)(TimeRecordJsonArray.get(security_dev_index))).getJSONArray("rec_rule");
                                TaskSchedule taskSchedule = new TaskSchedule();
                                // Each schedule gets four rule slots. Rules fill them in reply
                                // order, and any slot not supplied stays null.
                                RecRule[] recRules = new RecRule[4];

                                for (int index=0;index<RecordRuleJsonArray.length();index++){
                                    RecRule recRule = new RecRule();
                                    JSONObject rec_rule_json = (JSONObject)(RecordRuleJsonArray.get(index));
                                    // All four keys (enable, mode, start_time, end_time) must be
                                    // present. Any missing key throws and fails the whole reply.
                                    recRule.setEnable(rec_rule_json.getInt("enable"));
                                    recRule.setMode(rec_rule_json.getInt("mode"));
                                    recRule.setStart_time(rec_rule_json.getInt("start_time"));
                                    recRule.setEnd_time(rec_rule_json.getInt("end_time"));

                                    recRules[index] = recRule;
                                    // The same array is set on every pass. Because the array is
                                    // shared, the schedule ends up with all rules parsed so far.
                                    taskSchedule.setRec_rule(recRules);
                                }
                                taskSchedules[security_dev_index] = taskSchedule;
                                // This is likewise set again on every outer pass. If time_record
                                // is empty, it is never set and the bean keeps its default.
                                serverTimeRecordRsp.setTime_record(taskSchedules);
                            }
                            getRecordModeInfoCallBack.onSuccess(serverTimeRecordRsp);
                        }else{
                            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // No task was created, so the method reports the default error and skips startTask.
            if (task==-1){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }

            // If the start fails, the listener has no reply to process, and this error is the only
            // answer the caller gets.
            if (BusinessController.getInstance().startTask(task)!=0){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }else{
            // Offline or without a logon handle, the method fails fast with
            // TD_SDK_DEVICE_NOT_ONLINE.
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * The body is empty: the callback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void getRecordTotalTimeEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    /**
     * The body is empty; none of the arguments are used and no callback is made.
     */
    @Override
    public void getRedLightInfoWithChannelNo(int channelNo, int redLightChannelNo, CGIIrLightRequestBean cgiIrLightRequestBean, TDSDKListener.RedLightInfoCallback redLightInfoCallback) {

    }

    @Override
    public void getRedLightIsSupportAutomatic(int recordLightChannelNo, TDSDKListener.TDRedLightIsSupportAutomaticCallback tdRedLightIsSupportAutomaticCallback) {

    }

    @Override
    public void getRedLightManualOrAutomatic(int cannelNo, TDSDKListener.TDGetRedLightManualOrAutomaticCallback tdGetRedLightManualOrAutomaticCallback) {

    }

    @Override
    public void getSDDiskEnable(TDSDKListener.TDSDDiskEnableCallBack tdsdDiskEnableCallBack) {

    }

    @Override
    public void getSDDiskInfo(boolean isChecked, TDSDKListener.TDGetSDDiskCallBack tdGetSDDiskCallBack) {

    }

    /**
     * The method answers 0 synchronously without querying the device, and it tolerates a null
     * callback.
     */
    @Override
    public void getSPlusAbility(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

        if (tdGetAbilityObjectCallBack!=null){
            tdGetAbilityObjectCallBack.onSuccess(0);
        }
    }

    /**
     * The body is empty; the supplied callback is never called.
     */
    @Override
    public void getSPlusState(int channel, TDSDKListener.TDGetSPlusBlockCallBack tdGetSPlusBlockCallBack) {

    }

    /**
     * Only preEnable, delayTime and preTime are read from the reply. The channel in the result is
     * taken from the argument rather than from the device.
     */
    @Override
    public void getSettingAlarmParam(final int channel, final TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
        if (null == getSettingAlarmParamCallBack){
            return;
        }
        // This code is used only by the offline branch. The int of the same name inside the
        // listener is a separate local variable.
        TDConstants.TDMessageCode tdMessageCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
        if (getIsOnline()==1 && getLogonFd()!=-1) {
            AlarmRule alarmRule = new AlarmRule();
            long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 31, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);
                    // A null or empty reply is reported as TD_HTTPS_DATA_ERROR, the same code used
                    // for unparsable JSON.
                    if (null == msgContent || "".equals(msgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject retObj = new JSONObject(msgContent);
                        if (retObj.getInt("ret") == 0) {
                            JSONObject jsonObject = retObj.getJSONObject("content");

                            AlarmRule alarmRule1 = new AlarmRule();
                            // The channel comes from the captured final parameter and is wrapped
                            // as a one-element array, so channel 2 becomes {2}.
                            alarmRule1.setChannal(new int[]{channel});
                            alarmRule1.setPre_enable(jsonObject.getInt("preEnable"));
                            alarmRule1.setDelay_time(jsonObject.getInt("delayTime"));
                            alarmRule1.setPre_time(jsonObject.getInt("preTime"));
                            getSettingAlarmParamCallBack.onSuccess(alarmRule1);
                        } else {
                            // When ret is non-zero, the caller receives BusinessController's last
                            // error code rather than a fixed code.
                            int tdMessageCode = BusinessController.getInstance().getLastErrorCode();
                            getSettingAlarmParamCallBack.onError(tdMessageCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // A creation failure (-1) is reported with the default error before any start attempt.
            if (task == -1) {
                getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(task) != 0) {
                getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }else{
            // This reuses the code prepared at the top, TD_SDK_DEVICE_NOT_ONLINE.
            getSettingAlarmParamCallBack.onError(tdMessageCode.getValue());
        }
    }

    /**
     * The method always returns 0 and never queries the device.
     */
    @Override
    public int getSipLoginState() {
        return 0;
    }

    /**
     * The body is empty, so the smart-alarm callback never fires.
     */
    @Override
    public void getSmartAlarmEnable(int channel, int smartAlarmType, TDSDKListener.TDGetSmartAlarmEnableCallBack smartAlarmEnableCallBack) {

    }

    @Override
    public void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack smartAudiosCallBack) {

    }

    @Override
    public void getSmartMuteEnable(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    @Override
    public void getSmtAlarmArea(int i, TDSDKListener.TDGetSmtAlarmAreaCallBack tdGetSmtAlarmAreaCallBack) {

    }

    /**
     * The listener rebuilds a list of Speech names from the reply's audio_name array.
     */
    @Override
    public void getSpeechList(final int channel, final TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if (null == getSpeechListCallBack){
            BCLLog.e("getSpeechListCallBack == null");
            return;
        }
        if (getIsOnline()==1 && getLogonFd() !=-1) {
            // The channel is shifted down by one before it is sent, so a caller passing 1 requests
            // channel 0.
            long task = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(), channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    // A null or empty reply is reported as TD_HTTPS_DATA_ERROR without an attempt
                    // to parse it.
                    if (null == msgContent || "".equals(msgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);
                        // A reply without "ret" gets TD_DEFAULT_ERROR. When ret is present but
                        // non-zero, the caller gets the last error code from BusinessController
                        // instead.
                        if (jsonObject.has("ret")) {
                            if (jsonObject.optInt("ret") == 0) {
                                Speech speech = new Speech();
                                JSONObject contentJson = jsonObject.getJSONObject("content");
                                JSONArray audio_name = contentJson.getJSONArray("audio_name");
                                speech.setChannelNum(contentJson.optInt("channel"));
                                ArrayList<Speech> speechArrayList = new ArrayList<>();
                                for (int i = 0; i < audio_name.length(); i++) {
                                    Speech speech1 = new Speech();
                                    // Each array element is cast to String, so a non-string entry
                                    // throws ClassCastException, which the JSONException catch
                                    // does not handle. Each name becomes its own Speech entry.
                                    speech1.setName((String) audio_name.opt(i));
                                    speechArrayList.add(speech1);
                                }
                                // The second argument of onSuccess is always null.
                                getSpeechListCallBack.onSuccess(speechArrayList, null);
                            } else {
                                int tdMessageCode = BusinessController.getInstance().getLastErrorCode();
                                getSpeechListCallBack.onError(tdMessageCode);
                            }
                        } else {
                            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            // If creation fails, the error is reported at once and startTask is skipped.
            if (task == -1) {
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(task) != 0) {
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else{
            // When the device is offline, the caller gets TD_SDK_DEVICE_NOT_ONLINE.
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }


    @Override
    public String getStrAddress() {
        return strAddress;
    }

    /**
     * The method never queries the device. A non-null callback always receives
     * TD_HTTPS_REQUEST_ERROR synchronously.
     */
    @Override
    public void getSummerTimeInfo(TDSDKListener.TDGetSummerTimeInfoCallBack tdGetSummerTimeInfoCallBack) {


        if (tdGetSummerTimeInfoCallBack!=null){
            tdGetSummerTimeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getSupportTimeZoneAndSummerTime(TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    @Override
    public void getTFCardInfo(int channel, TDSDKListener.TDGetTFCardInfoCallBack tdGetTFCardInfoCallBack) {

    }

    /**
     * The request always goes to channel 0. The result is a list with one DiskInfo per entry in
     * disk_info.
     */
    @Override
    public void getTFCardInformation(final TDSDKListener.TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
        if (null == getTFCardInformationCallBack) {
            return;
        }
        TDConstants.TDMessageCode tdMessageCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE;
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            DiskConfig diskConfig = new DiskConfig();
            long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, diskConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    if (null == msgContent || "".equals(msgContent)) {
                        BCLLog.e("MessageNotify buf == null");
                        getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject retObj = new JSONObject(msgContent);
                        // Success requires "ret" to be present and equal to 0. Anything else falls
                        // to the data-error branch below.
                        if (retObj.has("ret") && retObj.getInt("ret") == 0) {
                            JSONObject ContentJson = retObj.getJSONObject("content");

                            if (null == ContentJson) {
                                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            ArrayList<DiskInfo> diskInfoArray = new ArrayList<>();
                            DiskConfig diskConfig = new DiskConfig();
                            diskConfig.setDiskcnt(ContentJson.getInt("diskcnt"));
                            // When diskcnt is 0 or negative, disk_info is not read, and the caller
                            // receives onSuccess with an empty list.
                            if (ContentJson.getInt("diskcnt") > 0) {
                                JSONArray DIskParamJsonArray = ContentJson.optJSONArray("disk_info");
                                diskInfoArray.clear();
                                for (int j = 0; j < DIskParamJsonArray.length(); j++) {
                                    DiskInfo diskInfo = new DiskInfo();
                                    // Every disk entry must carry all nine keys. One missing key
                                    // throws and fails the whole reply, so a partial list is never
                                    // delivered.
                                    diskInfo.setDisk_id(DIskParamJsonArray.getJSONObject(j).getInt("disk_id"));
                                    diskInfo.setDiskfree(DIskParamJsonArray.getJSONObject(j).getInt("disk_free"));
                                    diskInfo.setDiskname(DIskParamJsonArray.getJSONObject(j).getString("diskname"));
                                    diskInfo.setDiskused(DIskParamJsonArray.getJSONObject(j).getInt("disk_used"));
                                    diskInfo.setDisksize(DIskParamJsonArray.getJSONObject(j).getInt("disk_size"));
                                    diskInfo.setSubareacnt(DIskParamJsonArray.getJSONObject(j).getInt("subareacnt"));
                                    diskInfo.setUseforbackup(DIskParamJsonArray.getJSONObject(j).getInt("useforbackup"));
                                    diskInfo.setFormatstate(DIskParamJsonArray.getJSONObject(j).getInt("formatstate"));
                                    diskInfo.setSleepstate(DIskParamJsonArray.getJSONObject(j).getInt("sleepstate"));
                                    diskInfoArray.add(diskInfo);
                                }
                            }
                            // Only the list reaches the caller. For a reply with diskcnt 2 and two
                            // disk_info objects, the list holds two DiskInfo entries in reply
                            // order.
                            getTFCardInformationCallBack.onSuccess(diskInfoArray);
                        } else {
                            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        e.printStackTrace();
                    }
                }
            }));
            if (task == -1) {
                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // If the start fails, the caller gets the default error on this thread.
            if (BusinessController.getInstance().startTask(task) != 0) {
                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else{
            // Offline or lacking a logon handle, the method reports the prepared
            // TD_SDK_DEVICE_NOT_ONLINE code.
            getTFCardInformationCallBack.onError(tdMessageCode.getValue());
        }

    }

    @Override
    public void getTakeFrameState(int channel, TDSDKListener.TDGetTakeFrameCallBack tdGetTakeFrameCallBack) {

    }

    /**
     * This method does not check online state, and the reply goes to the shared messageCallBack
     * rather than an inline listener.
     */
    @Override
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {
        // A request still pending from an earlier call is stopped and its handle reset to -1. This
        // leaves at most one user-management task open at a time.
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }
        // 请求
        UserManagementParam[] userManage = new UserManagementParam[1];
        // The request uses type 3 with a one-element parameter array whose slot is left null.
        ConfigUserManagement configUserManagement = new ConfigUserManagement(3, userManage);
        // The new handle is stored immediately, so the stop logic above can cancel this task if
        // the method is called again.
        setGetUserMangeFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                36, configUserManagement, messageCallBack));

        if (getGetUserMangeFd() != -1) {
            // 开始通信
            if (BusinessController.getInstance().startTask(getGetUserMangeFd()) != 0) {
                getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            // The callback is stored only after startTask returns 0. A failed start therefore
            // reports its error without replacing the stored callback.
            setGetUserManegeCallBack(getUserManegeCallBack);
        } else {
            // Creation failed and the stored handle is -1, so the next call has nothing to stop.
            getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getVideoAlertLinePoint(final int channel, final int alertType, final TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        if (null == getVideoAlertLinePointCallBack) {
            BCLLog.e("getVideoAlertLinePointCallBack == null");
            return;
        }

        if (getIsOnline()==1 && getLogonFd()!=-1){
            VideoAlertLineConfig videoAlertLinePointReq = new VideoAlertLineConfig();
            videoAlertLinePointReq.setAlertType(alertType);
            videoAlertLinePointReq.setChannel(channel);
            // The request bean carries both the alert type and the channel, and the channel is
            // also passed as the channel argument to sdkGetConfigEx.
            long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 73, videoAlertLinePointReq, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long sessionID, String msgContent, int msgType, int param) {
                    BusinessController.getInstance().stopTaskEx(sessionID);

                    if (null == msgContent || "".equals(msgContent)) {
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msgContent);
                        // optInt returns 0 when "ret" is absent. A reply without ret is therefore
                        // treated as success here, unlike in getSpeechList.
                        int ret = jsonObject.optInt("ret");
                        if (ret != 0) {
                            BCLLog.e("ret != 0");
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        // optJSONObject returns null instead of throwing when content is missing
                        // or is not an object. That case is turned into the default error.
                        JSONObject contentJson = jsonObject.optJSONObject("content");
                        if (contentJson == null) {
                            BCLLog.e("contentJson == null");
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        contentJson.optInt("alert_type");
                        JSONArray pointsJsonArray = contentJson.optJSONArray("point_info");

                        // A missing or empty point_info is treated as failure, so onSuccess always
                        // receives at least one point.
                        if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                            BCLLog.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        // The raw JSONArray is passed through unparsed, and the caller must
                        // interpret the point objects.
                        getVideoAlertLinePointCallBack.onSuccess(pointsJsonArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));

            // If creation fails, the method reports the default error and returns before
            // startTask.
            if (task == -1) {
                getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }

            if (BusinessController.getInstance().startTask(task) != 0) {
                getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else{
            // A device that is offline or lacks a logon handle gets TD_SDK_DEVICE_NOT_ONLINE
            // without any request being made.
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
