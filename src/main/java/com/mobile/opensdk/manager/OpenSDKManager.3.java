/*
 * Turns alarm payloads (single Ali event strings, Ali and Pro alarm list JSON) into OpenAlarm
 * records, maps country and host data into SDK types, and fetches alarm pictures. The picture path
 * runs getAlarmPicNameWithChannelNo, which asks the device for a picture name in a one-minute
 * window around the alarm, then downloadAlarmPicWithIotIdAndPicName, which downloads by name with
 * timed retries on an RxJava pipeline. downloadProAlarmPic instead picks between a picture server
 * and the device, depending on whether the alarm carries picture IDs. All results and failures go
 * back through OpenListener.StringResultListener callbacks rather than return values.
 */
package com.mobile.opensdk.manager;
import android.text.TextUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mobile.basesdk.bean.TDCountry;
import com.mobile.basesdk.bean.TDEnumeration;
import com.mobile.basesdk.businness.TDDeviceBaseInfo;
import com.mobile.basesdk.businness.TDDeviceManage;
import com.mobile.basesdk.callback.TDSDKListener;
import com.mobile.opensdk.bean.OpenAlarm;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.Enum.AlarmType;
import com.mobile.opensdk.config.Enum.IntelAlarmSubType;
import com.mobile.opensdk.config.Enum.SysAlarmSubType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.po.EEnum;
import com.mobile.opensdk.po.PoAlarm;
import com.mobile.opensdk.po.PoAlarmInfo;
import com.mobile.opensdk.po.PoAlarmList;
import com.mobile.opensdk.po.PoAlarmListResult;
import com.mobile.opensdk.po.PoProAlarmInfo;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.util.OpenLogUtil;
import com.mobile.tddatasdk.bean.Host;
import com.mobile.tddatasdk.bean.VOResult;
import com.mobile.tddatasdk.sdk.TDDataSDK;
import com.mobile.tddatasdk.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpenSDKManager {

    public HashMap<String, Host> hostMap;

    /**
     * 格式化阿里报警消息
     *
     * @param eventDataJson 报警消息Json数据
     * @return 格式化报警消息
     */
    final OpenAlarm formatAlarmInfo(String eventDataJson,String channelId) {
        if (TextUtils.isEmpty(eventDataJson)) {
            return null;
        }
        // Stays null until an event item is seen, so an empty event list, or a failure before the
        // first item, makes the method return null.
        OpenAlarm openAlarm = null;
        try {
            PoAlarmInfo poAlarmInfo = GsonUtils.fromJson(eventDataJson, PoAlarmInfo.class);

            if (null == poAlarmInfo) {
                return null;
            }

            // 只处理第一条事件
            for (PoAlarmInfo.PoAlarmInfoItem item : poAlarmInfo.getEventList()) {
                openAlarm = new OpenAlarm();
                // An empty channelId leaves the alarm's channel ID at whatever OpenAlarm starts
                // with.
                if (!TextUtils.isEmpty(channelId)) {
                    openAlarm.setChannelId(channelId);
                }
                String strDatas = item.getEventData();
                if (TextUtils.isEmpty(strDatas)) {
                    // An item with no event data still yields an alarm, carrying only the channel
                    // ID.
                    return openAlarm;
                }
                // Event data is a comma-separated list of "key:value" pairs, and each pair is
                // matched below by whether its key contains a known word.
                String eventDataArray[] = strDatas.split(",");
                for (String eventData : eventDataArray) {

                    /**
                     * 第一步，判断时间，因为时间的格式有":"，如果用冒号截取则会有误差
                     */
                    if (eventData.contains("alarm_time")) {
                        // Only the first colon splits key from value, so "alarm_time:12:30:05"
                        // keeps "12:30:05" whole. getAlarmPicNameWithChannelNo later reads this
                        // value for Ali connections.
                        int tag = eventData.indexOf(":");
                        String time = eventData.substring(tag + 1);
                        openAlarm.setEventTime(time);
                        continue;
                    }

                    // For other pairs only the text between the first and second colon is used as
                    // the value, and a pair with no colon is skipped.
                    String eventDataItem[] = eventData.split(":");
                    if (eventDataItem.length < 2) {
                        continue;
                    }

                    if (eventDataItem[0].contains("channel")) {
                        // Parse failures here and below are only logged, so a bad value leaves
                        // that field unset and parsing goes on with the next pair.
                        try {
                            openAlarm.setChannelNo(Integer.parseInt(eventDataItem[1]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    if (eventDataItem[0].contains("alarm_type")) {
                        try {
                            AlarmType alarmType = AlarmType.getByValue(Integer.parseInt(eventDataItem[1]));
                            openAlarm.setAlarmType(alarmType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    if (eventDataItem[0].contains("alarm_sub_type")) {

                        try {
                            int alarmSubType = Integer.parseInt(eventDataItem[1]);
                            // The sub-type is read according to the alarm type already set. This
                            // only works if "alarm_type" comes before "alarm_sub_type" in the
                            // string; otherwise neither sub-type field is set.
                            if (openAlarm.getAlarmType() == AlarmType.Alarm_Type_Intel) {
                                IntelAlarmSubType intelAlarmSubType = getIntelAlarmSubTypeWithType(alarmSubType);
                                openAlarm.setIntelAlarmSubType(intelAlarmSubType);
                            } else if (openAlarm.getAlarmType() == AlarmType.Alarm_Type_SystemError) {
                                SysAlarmSubType sysAlarmSubType = SysAlarmSubType.getSysAlarmSubTypeByValue(alarmSubType);
                                openAlarm.setSysAlarmSubType(sysAlarmSubType);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    // The linked snapshot channel is what getAlarmPicNameWithChannelNo uses
                    // instead of the channel number for port alarms.
                    if (eventDataItem[0].contains("alarm_pic_chn")) {
                        try {
                            int snapChn = Integer.parseInt(eventDataItem[1]);
                            openAlarm.setLinkSnapChannelNo(snapChn);
                        } catch (Exception e0) {
                        }
                    }

                    if (eventDataItem[0].contains("alarm_video_chn")) {
                        try {
                            int videoChn = Integer.parseInt(eventDataItem[1]);
                            openAlarm.setLinkVideoChannelNo(videoChn);
                        } catch (Exception e0) {
                        }
                    }
                }
                return openAlarm;
            }
        }catch (Exception e){
            // Any other failure is logged and the partly filled alarm, or null, is returned.
            OpenLogUtil.e("formatAlarmInfo:Exception:"+e.getMessage());
        }
        return openAlarm;
    }

    /**
     * 格式化阿里报警消息列表
     *
     * @param buf 报警消息列表Json数据
     * @return 格式化报警消息列表
     */
    private PoAlarmListResult formatAliAlarmList(String buf) {

        if (TextUtils.isEmpty(buf)) {
            return null;
        }

        PoAlarmList poAlarmList = null;
        try {
            poAlarmList = GsonUtils.fromJson(buf, PoAlarmList.class);
        } catch (Exception e) {
            OpenLogUtil.e("formatAlarmList:" + e.getMessage());
        }
        // Covers both a parse failure, which is logged above, and JSON that yields no object.
        if (null == poAlarmList) {
            return null;
        }

        // 如果poAlarmList的data字段为空 则不去判断是否需要下一页
        if (poAlarmList.getData() == null) {
            // Callers get a result whose alarms are left unset but whose nextToken still lets them
            // ask for the following page.
            PoAlarmListResult poAlarmListResult = new PoAlarmListResult();
            // 记录下一页起始key 如果nextToken不为空 方便外部请求下一页
            poAlarmListResult.nextToken = poAlarmList.getNextToken();
            return poAlarmListResult;
        }

        List<OpenAlarm> alarmList = new ArrayList<>();
        try {
            for (PoAlarm poAlarm : poAlarmList.getData()) {
                if (null == poAlarm) {
                    continue;
                }
                OpenAlarm openAlarm = new OpenAlarm();
                // Alarms without a gateway ID take their display time from the creation time in
                // milliseconds. This may be overwritten below when extended parameters exist.
                if (TextUtils.isEmpty(poAlarm.getGatewayId())) {
                    poAlarm.setDtTime(TimeUtils.millis2String(poAlarm.getGmtCreate()));
                }

                PoAlarm.ExtData extData = poAlarm.getExtData();

                // Alarms without extended data are dropped from the list entirely.
                if (null == extData) {
                    continue;
                }

                PoAlarm.ExtParamBean extParamBean = GsonUtils.fromJson(extData.getExtParam(), PoAlarm.ExtParamBean.class);
                if (null != extParamBean) {
                    poAlarm.setmExtParamBean(extParamBean);
                    // The event timestamp is in seconds and is scaled to milliseconds, so 1000
                    // becomes 1,000,000 ms before formatting.
                    poAlarm.setDtTime(TimeUtils.millis2String(((long) extParamBean.getEventTimestamp()) * 1000));
                    poAlarm.setiAlarmTypeId(extParamBean.getAlarmType());
                }

                openAlarm.setChannelId(poAlarm.getChannelId());            // 通道ID
                openAlarm.setIsRead(poAlarm.getiHaveRead());                    // 是否已读
                openAlarm.setAlarmDeviceName(poAlarm.getNickName());            // 报警设备名
                openAlarm.setAlarmDesc(poAlarm.getBody());                      // 报警内容
                openAlarm.setStrId(poAlarm.getStrId());

                // This is the bean just parsed, or null when parsing gave nothing, and it decides
                // which set of fields fills the alarm.
                PoAlarm.ExtParamBean bean = poAlarm.getmExtParamBean();
                if (bean == null) {
                    // Without extended parameters the ID, time and title come from the top-level
                    // event fields, and the alarm type is left unset.
                    openAlarm.setAlarmId(poAlarm.getEventId());                     // 报警ID
                    openAlarm.setAlarmTime(TimeUtils.millis2String(poAlarm.getGmtCreate()));   // 报警时间（格式为文字）
                    openAlarm.setAlarmTitle(poAlarm.getTitle());                    // 报警标题
                } else {
                    openAlarm.setAlarmType(AlarmType.getByValue(bean.getAlarmType()));
                    openAlarm.setAlarmId(bean.getEventId());                        // 报警ID
                    openAlarm.setAlarmTime(poAlarm.getDtTime());                    // 报警时间（格式为文字）
                    openAlarm.setAlarmTimeUTC(TimeUtils.millis2String(bean.getEventTimeUtc()));   // UTC报警时间（格式为文字）
                }

                alarmList.add(openAlarm);
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps the alarms already added, so a partial list is
            // returned with the page token.
            OpenLogUtil.e("formatAlarmList" + e.getMessage());
        }

        PoAlarmListResult poAlarmListResult = new PoAlarmListResult();
        poAlarmListResult.alarms = alarmList;
        poAlarmListResult.nextToken = poAlarmList.getNextToken();
        return poAlarmListResult;
    }

    /**
     * 格式化Pro报警消息列表
     *
     * @param buf 报警消息列表Json数据
     * @return 格式化报警消息列表
     */
    final PoAlarmListResult formatProAlarmList(String buf) {
        if (StringUtils.isEmpty(buf)) {
            OpenLogUtil.e("formatProAlarmList buf is null");
            return null;
        }
        // The Pro payload is a VOResult envelope whose content is a list of PoProAlarmInfo.
        VOResult<ArrayList<PoProAlarmInfo>> result = JsonUtil.formatObject(buf, new TypeToken<VOResult<ArrayList<PoProAlarmInfo>>>() {
        });
        // Any nonzero ret counts as failure and gives null, unlike an empty list, which gives an
        // empty result.
        if (result.getRet() != 0) {
            OpenLogUtil.e("getProAlarmList error result:" + result.getRet());
            return null;
        }
        ArrayList<PoProAlarmInfo> resultContent = result.getContent();
        PoAlarmListResult poAlarmListResult = new PoAlarmListResult();
        if (resultContent == null || resultContent.isEmpty()) {
            // The returned result has alarms left unset, not an empty list.
            return poAlarmListResult;
        }

        List<OpenAlarm> openAlarmList = new ArrayList<>();
        poAlarmListResult.alarms = openAlarmList;

        for (PoProAlarmInfo alarmInfo : resultContent) {
            // Each entry is converted one to one by poProAlarmInfo2OpenAlarm, keeping server
            // order.
            openAlarmList.add(poProAlarmInfo2OpenAlarm(alarmInfo));
        }
        return poAlarmListResult;
    }


    /**
     * Copies the five country fields field by field; null in gives null out.
     */
    private TDCountry formatTDCountry(OpenCountry openCountry){
        if(openCountry == null){
            return null;
        }
        TDCountry tdCountry = new TDCountry();
        tdCountry.pinyin = openCountry.getPinyin();
        tdCountry.isoCode = openCountry.getIsoCode();
        tdCountry.domainAbbreviation = openCountry.getDomainAbbreviation();
        tdCountry.areaName = openCountry.getAreaName();
        tdCountry.code = openCountry.getCode();
        return tdCountry;
    }

    /**
     * 格式化主机列表
     */
    private ArrayList<OpenHost> formatTDHostList(ArrayList<JsonObject> hostContentArr) {

        ArrayList<OpenHost> arrayList = new ArrayList<>();
        try {
            // Null content gives null, while an empty list gives an empty list, so callers can
            // tell the two apart.
            if (hostContentArr == null) {
                OpenLogUtil.i("formatTDHostList content is null");
                return null;
            }

            if (hostContentArr.size() == 0) {
                return arrayList;
            }

            for (JsonObject jo : hostContentArr) {

                if (jo == null) {
                    continue;
                }

                OpenHost host = new OpenHost();
                // JsonObject.get returns null for a missing key, so an absent field throws here.
                // The catch below then returns the hosts built so far.
                host.setStrId(jo.get("id").getAsString());
                host.setSn(jo.get("sn").getAsString());
                host.setSn(jo.get("sn").getAsString());
                host.setDeviceType(jo.get("devTypeId").getAsInt());
                host.setConnectType(jo.get("connType").getAsInt());
                host.setStrCaption(jo.get("caption").getAsString());
                // The owner caption goes through reductionUserName before it is stored.
                host.setOwnerCaption(reductionUserName(jo.get("ownerCaption").getAsString()));
                arrayList.add(host);
            }
        }catch (Exception e){
            OpenLogUtil.e("formatTDHostList:"+e.getMessage());
        }
        return arrayList;
    }

    /**
     * 按通道号获取报警图片名，再下载报警图片
     */
    private void getAlarmPicNameWithChannelNo(final int connType, OpenAlarm openAlarm, final String hostId,final String iotId, final OpenListener.StringResultListener listener) {

        String alarmTime = "";
        // Ali alarms carry their time in eventTime, parsed from the event string by
        // formatAlarmInfo, while other connection types use alarmTime.
        if(connType == TDEnumeration.ConnType.ALI.getValue()){
            alarmTime = openAlarm.getEventTime();
        }else {
            alarmTime = openAlarm.getAlarmTime();
        }
        int channelNo = openAlarm.getChannelNo();

        // A channel number of -1 is treated as "no channel", and the caller gets the failure at
        // once.
        if (TextUtils.isEmpty(alarmTime) || channelNo == -1) {
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
            return;
        }
        long alarmTimeMS = TimeUtils.string2Millis(alarmTime);

        // The search window is 30 seconds either side of the alarm, in seconds. For example, an
        // alarm time of 100,000 ms gives a window from 70 to 130.
        long startTime = alarmTimeMS / 1000 - 30;
        long endTime = alarmTimeMS / 1000 + 30;

        // getOpenDevice must find the host before the device record is used, otherwise an
        // open-device error is reported.
        if(getOpenDevice(hostId) == null){
            listener.onError(ErrorMessage.ErrorMessage_OpenDeviceGetFailed);
            return;
        }
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(hostId);

        if (tdDeviceBaseInfo != null) {
            int chnNo = channelNo;
            // Port alarms take their picture from the linked snapshot channel rather than the
            // alarm channel.
            if (openAlarm.getAlarmType() == AlarmType.Alarm_Type_Port) {
                chnNo = openAlarm.getLinkSnapChannelNo();
            }
            tdDeviceBaseInfo.getAliAlarmPicNameWithChannelNo(chnNo, startTime, endTime, 0, new TDSDKListener.TDDownloadCallBack() {
                @Override
                public void onSuccess(int i, String s, String s1) {

                    OpenLogUtil.e("getAlarmPicNameWithChannelNo:onSuccess:ret" + i + ":---picMD5"
                            + s + ":---picturePath:" + s1);
                    // Only return code 0 with a non-empty path counts as finding a picture, and
                    // that path is passed on as the picture name.
                    if (i == 0 && !TextUtils.isEmpty(s1)) {
                        String realIotId = iotId;
                        // P2P Pro connections download by host ID in place of the IoT ID.
                        if(connType == TDEnumeration.ConnType.P2PPRO.getValue()){
                            realIotId = hostId;
                        }
                        downloadAlarmPicWithIotIdAndPicName(connType,realIotId,s1,listener);
                    } else if (listener != null) {
                        listener.onError(ErrorMessage.ErrorMessage_NoAlarmPic);
                    }

                }

                @Override
                public void onError(int i) {
                    OpenLogUtil.e("getAlarmPicNameWithChannelNo:onError:" + i);
                    if (listener != null) {
                        listener.onError(ErrorMessage.ErrorMessage_NoAlarmPic);
                    }
                }
            });
        } else {
            listener.onError(ErrorMessage.ErrorMessage_GetAlarmPicFailed);
        }
    }

    /**
     * 下载Pro报警图片：有图片ID时从图片服务器获取，否则从设备获取
     */
    private void downloadProAlarmPic(final int connType, final OpenAlarm openAlarm, final PoProAlarmInfo alarmInfo,
                                     final String picName, final OpenListener.StringResultListener listener) {
        if (listener == null) {
            OpenLogUtil.e("downloadProAlarmPic downloadListener is null");
            return;
        }
        if (alarmInfo == null) {
            OpenLogUtil.e("downloadProAlarmPic content is null");
            listener.onError(ErrorMessage.ErrorMessage_ParamError);
            return;
        }
        // Picture IDs decide the source: the picture server when present, otherwise the device
        // itself.
        String picIds = alarmInfo.getPicIds();
        if (!StringUtils.isEmpty(picIds)) {
            TDDataSDK.getInstance().getP2PProPicUrl(alarmInfo.getHostId(), picIds, alarmInfo.getPicServerId(), alarmInfo.getSid(),
                    new TDSDKListener.TDDownloadCallBack() {
                        @Override
                        public void onSuccess(int i, String s, String s1) {
                            // The third callback argument is passed to the listener as the result.
                            listener.onSuccess(s1);
                        }

                        @Override
                        public void onError(int i) {
                            OpenLogUtil.e("downloadProAlarmPic errorCode:" + i);
                            // Every server failure is reported as a parameter error; the numeric
                            // code is only logged.
                            listener.onError(ErrorMessage.ErrorMessage_ParamError);
                        }
                    });
        } else {
            // The wrapper only logs and passes results on, keeping the caller's listener out of
            // downLoadAlarmPicFromDevice.
            downLoadAlarmPicFromDevice(connType, openAlarm, alarmInfo.getHostId(), picName, new OpenListener.StringResultListener() {
                @Override
                public void onSuccess(String s) {
                    listener.onSuccess(s);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    OpenLogUtil.e("downloadProAlarmPic onError :" + errorMessage);
                    listener.onError(errorMessage);
                }
            });
        }
    }

    /**
     * Maps the two IPC recognition sub-types (compare and stranger) to their open equivalents; any
     * other value becomes unknown.
     */
    private IntelAlarmSubType getAlarmTypeIPC(int subType) {
        if (subType == EEnum.AlarmSubTypeDiscreen.ALARM_SUBTYPE_DISCERN_IPC_TYPE_COMPARE.getValue()) {
            return IntelAlarmSubType.IntelALARM_SUBTYPE_DISCERN_IPC_TYPE_COMPARE;
        }
        if (subType == EEnum.AlarmSubTypeDiscreen.ALARM_SUBTYPE_DISCERN_IPC_TYPE_STRANGER.getValue()) {
            return IntelAlarmSubType.IntelALARM_SUBTYPE_DISCERN_IPC_TYPE_STRANGER;
        }
        return IntelAlarmSubType.IntelALARM_SUBTYPE_UnKnow;
    }

    private void downloadAlarmPicWithIotIdAndPicName(final int connType, final String iotId, final String picName, final OpenListener.StringResultListener listener){
        // An empty name returns without calling the listener.
        if (TextUtils.isEmpty(picName)) {
            OpenLogUtil.e("TextUtils.isEmpty(picName)");
            return;
        }

        // Wraps the callback-based download in an Observable so that a failure becomes an error
        // the retry operator can act on.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Each subscription, including every retry, calls downloadAlarmPicWithIotId again.
                // The emitter is handed to checkHttpUrlConnectable with the downloaded string.
                downloadAlarmPicWithIotId(connType, iotId, picName,3, new OpenListener.StringResultListener() {
                    @Override
                    public void onSuccess(String s) {
                        checkHttpUrlConnectable(s,emitter);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        OpenLogUtil.e("downloadAlarmPicWithIotIdAndPicName:"+errorMessage);
                        // Emitting an error here is what triggers the retryWhen handler below.
                        emitter.onError(new Throwable());
                    }
                });
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {

                // 最多重试10次，每次间隔3秒
                return throwableObservable
                        .zipWith(Observable.range(1, 10), new BiFunction<Throwable, Integer, Integer>() {
                            @Override
                            public Integer apply(Throwable throwable, Integer integer) throws Exception {
                                return integer;
                            }
                        }).flatMap(new Function<Integer, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Integer integer) throws Exception {

                                // Counts below 10 wait 3 seconds and then resubscribe, while count
                                // 10 passes an error on to the subscriber.
                                if (integer >= 10) {
                                    return Observable.error(new Throwable());
                                } else {
                                    return Observable.timer(3, TimeUnit.SECONDS);
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    if(listener != null){
                        listener.onSuccess(s);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Final failures are only logged; the listener is not called.
                    OpenLogUtil.e("downloadAlarmPicWithIotIdAndPicName:onError:"+e.getMessage());
                }

                @Override
                public void onComplete() {
                }
            });
    }
}
