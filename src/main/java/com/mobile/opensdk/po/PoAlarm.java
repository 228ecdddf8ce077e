/*
 * Holds one alarm record as a mutable bean whose getters and setters read and write single fields.
 * Gson annotations let several fields accept alternate JSON keys. The only setter with logic is
 * setStrParam: it stores the raw parameter string, then decodes its alarm_snap and alarm_video
 * bitmask arrays into the arrayLinkSnap and arrayLinkVideo index lists. Those two lists are shared
 * state that every setStrParam call clears and refills. They are not derived when strParam is
 * filled any other way. ExtParamBean and ExtData are nested Serializable holders reached through
 * mExtParamBean and extData.
 */
package com.mobile.opensdk.po;

import com.google.gson.annotations.SerializedName;
import com.mobile.basesdk.bean.CloudVod;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoAlarm {
    private static final long serialVersionUID = 1L;

    private int iAlarmTypeId;
    /**
     * dtTime, eventTime and gmtCreate are separate time fields, and no setter derives one from
     * another.
     */
    private String dtTime;
    private String strParam;
    private String strImage;
    private String strDescription;
    /**
     * Gson reads this value from either "iHaveRead" or "isRead" but writes it back under
     * "iHaveRead".
     */
    @SerializedName(alternate = {"isRead"}, value = "iHaveRead")
    private int iHaveRead;
    /**
     * Filled from "channelId" or from "iotId" and serialized as "channelId". ExtParamBean and
     * ExtData keep their own iotId, and nothing here copies values between them.
     */
    @SerializedName(alternate = {"iotId"}, value = "channelId")
    private String channelId;

    private String channelCaption;
    /**
     * Gson fills this from "sid" or "id" and writes it as "sid".
     */
    @SerializedName(alternate = {"id"}, value = "sid")
    private String strId;
    private String strAlarmType;
    private String strHostId;
    private String nickName;
    private String hostCaption;
    private String body;
    private String title;
    private String gatewayId;
    private String eventTime;
    private String eventId;
    private String eventPicUrl;
    private long gmtCreate;

    private int dataType;
    private int iAlarmStatus;
    //查询图片中用到了channel编号
    private int iChannelNum;
    //获取图片失败时如果再进行重试
    private int RetryTime;
    /**
     * Starts at -1 rather than 0, so an unset sub-type reads as -1 and differs from sub-type 0.
     * Gson builds instances through the implicit no-argument constructor, so this and the other
     * initializers hold when the JSON lacks the key.
     */
    private int alarmSubTypeId = -1;
    /**
     * Gson writes strParam straight into its field without calling setStrParam. After Gson
     * parsing, these lists are therefore not decoded from it: they hold only what the JSON gave
     * under their own names, or stay empty.
     */
    private ArrayList<Integer> arrayLinkSnap = new ArrayList<>();
    private ArrayList<Integer> arrayLinkVideo = new ArrayList<>();
    //图片是否接受成功
    private boolean imageIsLoad;
    /**
     * Starts at -1, so an untouched record reads -1 here rather than 0.
     */
    private int imageLoadfd = -1;
    private int postRecordTime;
    private int preRecordTime;
    private int isSelect = 0;
    private int alarmSubParam;
    private ExtData extData;
    private String iChannel;
    private boolean enableIntelAlarm;

    private int objTypeId;
    private PoFaceAlarm faceAlarmInfo;

    private int positionInList = 0;


    /**
     * Nothing in this class fills this from the ExtData.extParam string. It is set only through
     * setmExtParamBean or, under Gson, from a key named "mExtParamBean".
     */
    private ExtParamBean mExtParamBean;

    /**
     * Keeps a UTC time and a separate timestamp as longs, plus a formatted eventTime string.
     * Nothing here keeps them consistent with one another or with the outer alarm's eventId and
     * eventTime.
     */
    public static class ExtParamBean implements Serializable {

        private String iotId;
        private String eventId;
        private long eventTimeUtc;
        private int alarmType;
        private long eventTimestamp;
        private String eventTime;
        //告警子类型
        private int eventType;



        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public long getEventTimeUtc() {
            return eventTimeUtc;
        }

        public void setEventTimeUtc(long eventTimeUtc) {
            this.eventTimeUtc = eventTimeUtc;
        }


        public int getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public long getEventTimestamp() {
            return eventTimestamp;
        }

        public void setEventTimestamp(long eventTimestamp) {
            this.eventTimestamp = eventTimestamp;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

    }


    /**
     * Carries device fields beside an extParam string, which stays as text and is never parsed in
     * this class.
     */
    public static class ExtData implements Serializable {

        private String iotId;
        private String productKey;
        private String extParam;
        private String productName;
        private int categoryId;
        private String icon;


        public String getIotId() {
            return iotId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getProductKey() {
            return productKey;
        }

        public void setProductKey(String productKey) {
            this.productKey = productKey;
        }

        public String getExtParam() {
            return extParam;
        }

        public void setExtParam(String extParam) {
            this.extParam = extParam;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }


    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChannelCaption() {
        return channelCaption;
    }

    public void setChannelCaption(String channelCaption) {
        this.channelCaption = channelCaption;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getHostCaption() {
        return hostCaption;
    }

    public void setHostCaption(String hostCaption) {
        this.hostCaption = hostCaption;
    }

    public int getiChannelNum() {
        return iChannelNum;
    }

    public void setiChannelNum(int iChannelNum) {
        this.iChannelNum = iChannelNum;
    }

    public int getiHaveRead() {
        return iHaveRead;
    }

    public void setiHaveRead(int iHaveRead) {
        this.iHaveRead = iHaveRead;
    }

    public String getStrImage() {
        return strImage;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public int getiAlarmStatus() {
        return iAlarmStatus;
    }

    public void setiAlarmStatus(int iAlarmStatus) {
        this.iAlarmStatus = iAlarmStatus;
    }

    public String getStrHostId() {
        return strHostId;
    }

    public void setStrHostId(String strHostId) {
        this.strHostId = strHostId;
    }

    public String getStrParam() {
        return strParam;
    }

    /**
     * Stores the string first, so getStrParam returns the raw text even if decoding then fails.
     * Decoding treats each element of alarm_snap and alarm_video as a 32-bit mask and, for every
     * set bit, records row * 32 + bit in the matching list.
     */
    public void setStrParam(String strParam) {
        this.strParam = strParam;

        // Clearing first makes a second call replace earlier results instead of appending to them.
        // It empties whatever list objects the fields hold at that moment, including lists handed
        // in through setArrayLinkSnap or setArrayLinkVideo.
        arrayLinkSnap.clear();
        arrayLinkVideo.clear();
        // 32 is the number of bits in an int, and it is also the multiplier for the row index in
        // each stored value.
        int len = 32;

        try {
            JSONObject jsonParam = new JSONObject(strParam);
            // Both arrays must be present, since getJSONArray throws JSONException for a missing
            // key. alarm_video is fetched before either loop runs, so a missing alarm_video leaves
            // both lists empty.
            JSONArray jaySnaps = jsonParam.getJSONArray("alarm_snap");
            JSONArray jayVideos = jsonParam.getJSONArray("alarm_video");

            // The bit loop sits outside the row loop, so results come out ordered by bit, then
            // row. For alarm_snap [5, 2]: bit 0 adds 0, bit 1 adds 33 (1*32+1) and bit 2 adds 2,
            // giving [0, 33, 2].
            for (int loop = 0; loop < len; loop++) {
                for (int row = 0; row < jaySnaps.length(); row++) {
                    int iAlarm = jaySnaps.getInt(row);
                    // -1 has all 32 bits set in two's complement, so it is skipped outright;
                    // otherwise it would add an entry for every bit of that row.
                    if (iAlarm == -1) {
                        continue;
                    }

                    // The shift and mask test one bit at a time. A negative mask other than -1 is
                    // still decoded, and its bit 31 always reports as set.
                    if (((iAlarm >> loop) & 1) == 1) {
                        arrayLinkSnap.add(row * len  + loop);
                    }
                }
            }

            // Decodes alarm_video the same way as alarm_snap above, into arrayLinkVideo.
            for (int loop = 0; loop < len; loop++) {
                for (int row = 0; row < jayVideos.length(); row++) {
                    int iAlarm = jayVideos.getInt(row);
                    if (iAlarm == -1) {
                        continue;
                    }

                    if (((iAlarm >> loop) & 1) == 1) {
                        arrayLinkVideo.add(row * len  + loop);
                    }
                }
            }
        } catch (JSONException e) {
            // The error is only printed, and the call returns normally with strParam already
            // stored. The lists keep whatever was added before the failure: if an alarm_video
            // element is not an integer, the alarm_snap entries remain.
            e.printStackTrace();
        }

    }

    public String getStrDescription() {
        return strDescription;
    }

    public void setStrDescription(String strDescription) {
        this.strDescription = strDescription;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public int getiAlarmTypeId() {
        return iAlarmTypeId;
    }

    public void setiAlarmTypeId(int iAlarmTypeId) {
        this.iAlarmTypeId = iAlarmTypeId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStrAlarmType() {
        return strAlarmType;
    }

    public void setStrAlarmType(String strAlarmType) {
        this.strAlarmType = strAlarmType;
    }

    public boolean isImageIsLoad() {
        return imageIsLoad;
    }

    public void setImageIsLoad(boolean imageIsLoad) {
        this.imageIsLoad = imageIsLoad;
    }

    public String getDtTime() {
        return dtTime;
    }

    public void setDtTime(String dtTime) {
        this.dtTime = dtTime;
    }

    public int getPreRecordTime() {
        return preRecordTime;
    }

    public void setPreRecordTime(int preRecordTime) {
        this.preRecordTime = preRecordTime;
    }

    public int getPostRecordTime() {
        return postRecordTime;
    }

    public void setPostRecordTime(int postRecordTime) {
        this.postRecordTime = postRecordTime;
    }

    public int getImageLoadfd() {
        return imageLoadfd;
    }

    public void setImageLoadfd(int imageLoadfd) {
        this.imageLoadfd = imageLoadfd;
    }

    public int getRetryTime() {
        return RetryTime;
    }

    public void setRetryTime(int retryTime) {
        RetryTime = retryTime;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this alarm, and a
     * later setStrParam clears it.
     */
    public ArrayList<Integer> getArrayLinkSnap() {
        return arrayLinkSnap;
    }

    /**
     * Replaces the reference, so the next setStrParam clears and refills the list passed in here.
     */
    public void setArrayLinkSnap(ArrayList<Integer> arrayLinkSnap) {
        this.arrayLinkSnap = arrayLinkSnap;
    }

    public ArrayList<Integer> getArrayLinkVideo() {
        return arrayLinkVideo;
    }

    public void setArrayLinkVideo(ArrayList<Integer> arrayLinkVideo) {
        this.arrayLinkVideo = arrayLinkVideo;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getAlarmSubTypeId() {
        return alarmSubTypeId;
    }

    public void setAlarmSubTypeId(int alarmSubTypeId) {
        this.alarmSubTypeId = alarmSubTypeId;
    }

    public int getAlarmSubParam() {
        return alarmSubParam;
    }

    public void setAlarmSubParam(int alarmSubParam) {
        this.alarmSubParam = alarmSubParam;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public ExtData getExtData() {
        return extData;
    }

    public void setExtData(ExtData extData) {
        this.extData = extData;
    }

    public String getiChannel() {
        return iChannel;
    }

    public void setiChannel(String iChannel) {
        this.iChannel = iChannel;
    }

    public boolean isEnableIntelAlarm() {
        return enableIntelAlarm;
    }

    public void setEnableIntelAlarm(boolean enableIntelAlarm) {
        this.enableIntelAlarm = enableIntelAlarm;
    }

    public int getObjTypeId() {
        return objTypeId;
    }

    public void setObjTypeId(int objTypeId) {
        this.objTypeId = objTypeId;
    }

    public String getMontageAlarmDescription() {
        return montageAlarmDescription;
    }

    public void setMontageAlarmDescription(String montageAlarmDescription) {
        this.montageAlarmDescription = montageAlarmDescription;
    }

    @SerializedName("montageAlarmDescription")
    private String montageAlarmDescription;

    public PoFaceAlarm getFaceAlarmInfo() {
        return faceAlarmInfo;
    }

    public void setFaceAlarmInfo(PoFaceAlarm faceAlarmInfo) {
        this.faceAlarmInfo = faceAlarmInfo;
    }

    public int getPositionInList() {
        return positionInList;
    }

    public void setPositionInList(int positionInList) {
        this.positionInList = positionInList;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventPicUrl() {
        return eventPicUrl;
    }

    public void setEventPicUrl(String eventPicUrl) {
        this.eventPicUrl = eventPicUrl;
    }

    public CloudVod getCloudVod() {
        return cloudVod;
    }

    public void setCloudVod(CloudVod cloudVod) {
        this.cloudVod = cloudVod;
    }

    //云存储录像回放
    private CloudVod cloudVod;

    public ExtParamBean getmExtParamBean() {
        return mExtParamBean;
    }

    public void setmExtParamBean(ExtParamBean mExtParamBean) {
        this.mExtParamBean = mExtParamBean;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * Separate from strId even though strId accepts the JSON key "id". With Gson's default
     * case-sensitive naming, only a key spelled "Id" reaches this field.
     */
    private String Id;

}
