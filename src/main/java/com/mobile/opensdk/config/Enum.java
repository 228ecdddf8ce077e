/*
 * The enums of the SDK's public API. Connection and device types carry the same integers as
 * basesdk's TDEnumeration, with which they are compared; the broadcast action and its extra keys
 * are the ones TDDeviceManage and the devices send.
 */
package com.mobile.opensdk.config;

/**
 * Holds nested enums only. Each constant wraps a fixed int or string returned by getValue, and
 * those values, not the ordinals, are what other code compares.
 */
public class Enum {

    public enum StreamType {
        /**
         * Values 0 to 2 happen to match declaration order here; ConnectType and SysAlarmSubType
         * show that this does not hold for every enum in this file.
         */
        StreamType_Main(0), StreamType_Sub(1), StreamType_MainSmooth(2);
        private final int value;
        StreamType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * The Handler message codes OpenPlayerImp posts to the application's handler.
     */
    public enum VideoMessage {
        /**
         * Codes run 1 to 17 with nothing at 0, so a zero code matches no constant.
         */
        VideoRealPlayFirstFrame(1), VideoRealPlayStop(2), VideoRealPlayDeviceBusy(3), VideoRealPlayEncrypted(4),
        VideoRealPlayDecryptFailed(5), VideoPlayFailed(6), VideoPlaybackFirstFrame(7), VideoPlaybackSeekReady(8),
        VideoPlaybackOver(9), VideoPlaybackFindNoFile(10), VideoPlaybackErrorUrl(11), VideoPlaybackGetUrlFailed(12),
        VideoPlaybackEncrypted(13), VideoPlaybackDecryptFailed(14), VideoPlaybackFullSession(15),
        VideoPlaybackFullBandWidth(16), VideoPlayOverTimeLimit(17);
        private final int value;
        VideoMessage(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum VideoDecoderType {
        /**
         * Soft is 0 and Hard is 1, the opposite numbering from SurfaceViewEx's decodeType (0
         * hardware, 1 software), so one int cannot be passed as the other.
         */
        DECODER_Soft(0), DECODER_Hard(1);
        private final int value;
        VideoDecoderType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum PTZ_CMD {
        /**
         * Stop is 0, the four straight moves are 1 to 4, the diagonals 5 to 8, and zoom in and out
         * 9 and 10.
         */
        PTZCommandStop(0), PTZCommandUp(1), PTZCommandDown(2), PTZCommandLeft(3), PTZCommandRight(4),
        PTZCommandLeftUp(5), PTZCommandLeftDown(6), PTZCommandRightUp(7), PTZCommandRightDown(8),
        PTZCommandZoomIn(9), PTZCommandZoomOut(10);
        private final int value;
        PTZ_CMD(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum RecordType {
        /**
         * Time and Manual share their numbers with EEnum.SearchFileType, but all is 0 here against
         * 0xFF there, and alarm is 3 against 4, so a record type cannot be passed as a search
         * type.
         */
        RecordAll(0), RecordTime(1), RecordManual(2), RecordAlarm(3);
        private final int value;
        RecordType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Same integers as TDEnumeration.DevType.
     */
    public enum DevType {
        UnKnownType(0), IpCamera(1), NetVideoServer(2);
        private final int value;
        DevType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Same integers as TDEnumeration.ConnType.
     */
    public enum ConnectType {
        /**
         * No constant has 0, so an unset int field matches none of these.
         */
        ConnectTypeAli(1), ConnectTypeP2P(2), ConnectTypeP2PPro(3);
        private final int value;
        ConnectType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum BroadcastAction {
        /**
         * A receiver's IntentFilter must use exactly this string to get these broadcasts.
         */
        ACTION_DEVICE_MESSAGE("dranonix.intent.action.DEVICE_MESSAGE");
        private final String value;
        BroadcastAction(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public enum BroadcastDataKey {
        /**
         * Extras are read with these strings, not with the constant names.
         */
        DEVICE_ID("deviceId"), EVENT("event");
        private final String value;
        BroadcastDataKey(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    public enum AlarmType {
        Alarm_Type_Port(0), Alarm_Type_Intel(1), Alarm_Type_SystemError(2);
        private final int value;
        AlarmType(int value) { this.value = value; }
        public int getValue() { return value; }

        /**
         * The constant with this value, or null.
         */
        public static AlarmType getByValue(int value) {
            // Linear scan of the three constants: 2 gives Alarm_Type_SystemError, while 3 or -1
            // gives null, so callers must check for null.
            for (AlarmType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public enum ShowLogType {
        /**
         * BothShow's 3 equals ShowOnlyIMSLog | ShowOnlySDKLog numerically.
         */
        NotShow(0), ShowOnlyIMSLog(1), ShowOnlySDKLog(2), BothShow(3);
        private final int value;
        ShowLogType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * On android.util.Log's scale, which BCLLog prints by.
     */
    public enum LogLevel {
        /**
         * Because these are Log priorities, levels compare as plain ints: a threshold of WARN (5)
         * admits 5 to 7, that is WARN, ERROR and ASSERT.
         */
        VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7);
        private final int value;
        LogLevel(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum PTZEnableType {
        TYPE_Ability_3D_Preset_Cruise(0), TYPE_Ability_Focusing(1), TYPE_Ability_PTZPathReset(2);
        private final int value;
        PTZEnableType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SysAlarmSubType {
        /**
         * UnKnow takes -1 so that 0 can stay DiskFull; it is also the fallback of the lookup
         * below.
         */
        SysAlarmSubType_UnKnow(-1), SysAlarmSubType_DiskFull(0), SysAlarmSubType_DiskError(1),
        SysAlarmSubType_NoDisk(2), SysAlarmSubType_VideoLoss(3), SysAlarmSubType_NetDisconnect(4),
        SysAlarmSubType_IPConflict(5), SysAlarmSubType_IllegalAccess(6);
        private final int value;
        SysAlarmSubType(int value) { this.value = value; }
        public int getValue() { return value; }

        /**
         * The constant with this value; SysAlarmSubType_UnKnow for any other.
         */
        public static SysAlarmSubType getSysAlarmSubTypeByValue(int value) {
            // For example, 4 gives SysAlarmSubType_NetDisconnect, while 7 or -5 falls through to
            // SysAlarmSubType_UnKnow; the result is never null.
            for (SysAlarmSubType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return SysAlarmSubType_UnKnow;
        }
    }

    public enum IntelAlarmSubType {
        /**
         * Values 0 to 31 mirror EEnum.AlarmSubType. Values 32 to 36 are EEnum.AlarmSubTypeVCA's 0
         * to 4 plus 32, and 37 and 38 are AlarmSubTypeDiscreen's 0 and 1 plus 37; for example, VCA
         * STRANGER 2 becomes 34.
         */
        IntelALARM_SUBTYPE_UnKnow(-1), IntelALARM_SUBTYPE_TRIPWIRE(0), IntelALARM_SUBTYPE_DBTRIPWIRE(1),
        IntelALARM_SUBTYPE_PERIMETER(2), IntelALARM_SUBTYPE_LOITER(3), IntelALARM_SUBTYPE_PARKING(4),
        IntelALARM_SUBTYPE_RUN(5), IntelALARM_SUBTYPE_HIGH_DENSITY(6), IntelALARM_SUBTYPE_ABANDUM(7),
        IntelALARM_SUBTYPE_OBJSTOLEN(8), IntelALARM_SUBTYPE_FACESPOT(9), IntelALARM_SUBTYPE_AVD(10),
        IntelALARM_SUBTYPE_ALERT(11), IntelALARM_SUBTYPE_CPC(12), IntelALARM_SUBTYPE_CDD(13),
        IntelALARM_SUBTYPE_SVD(14), IntelALARM_SUBTYPE_VFD(15), IntelALARM_SUBTYPE_AAD(16),
        IntelALARM_SUBTYPE_LPR(17), IntelALARM_SUBTYPE_CAP(18), IntelALARM_SUBTYPE_CAP_TD(19),
        IntelALARM_SUBTYPE_HEATMAP(20), IntelALARM_SUBTYPE_STRUCTURE(21), IntelALARM_SUBTYPE_PARKGUARD(22),
        IntelALARM_SUBTYPE_FACEMARK(23), IntelALARM_SUBTYPE_FACENOMARK(24), IntelALARM_SUBTYPE_FACEMOSAIC(25),
        IntelALARM_SUBTYPE_PLATESHADE(26), IntelALARM_SUBTYPE_ALPARK(27), IntelALARM_SUBTYPE_AL_PERIMETER(28),
        IntelALARM_SUBTYPE_AL_TRIPWIRE(29), IntelALARM_SUBTYPE_HELMET(30), IntelALARM_SUBTYPE_BODYTEM(31),
        IntelALARM_SUBTYPE_VCA_NVR_TYPE_DET(32), IntelALARM_SUBTYPE_VCA_NVR_TYPE_COMPARE(33),
        IntelALARM_SUBTYPE_VCA_NVR_TYPE_STRANGER(34), IntelALARM_SUBTYPE_VCA_NVR_TYPE_FREQUENCY(35),
        IntelALARM_SUBTYPE_VCA_NVR_ALARM_TYPE_HOLD(36), IntelALARM_SUBTYPE_DISCERN_IPC_TYPE_COMPARE(37),
        IntelALARM_SUBTYPE_DISCERN_IPC_TYPE_STRANGER(38);
        private final int value;
        IntelAlarmSubType(int value) { this.value = value; }
        /**
         * Unlike AlarmType and SysAlarmSubType, this enum has no lookup by value.
         */
        public int getValue() { return value; }
    }
}
