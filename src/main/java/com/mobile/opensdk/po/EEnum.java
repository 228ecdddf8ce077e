/*
 * Enums of the SDK's own records: permissions granted by the init reply, the player's frame
 * buffer sizes, playback file search types, stream connection kinds (the values TDProPlayerInfo
 * reports: 1 through a hole, 2 through a relay), cloud login error codes and the alarm sub-type
 * codes of alarm records.
 */
package com.mobile.opensdk.po;

public class EEnum {

    /**
     * The names in the comma-separated permission list of the init reply (LocalUtils).
     */
    public enum PermissionType {
        PERMISSION_RealPlay("realplay"), PERMISSION_Playback("playback"), PERMISSION_PTZ("ptz"),
        PERMISSION_VoiceTalk("voicetalk"), PERMISSION_voice("voice"), PERMISSION_Record("record"),
        PERMISSION_capturePicture("capture"), PERMISSION_Alarm("alarm");
        private final String value;
        PermissionType(String value) { this.value = value; }
        public String getValue() { return value; }
    }

    /**
     * Video frames buffered before display; 5 is the player's own default.
     */
    public enum BufferCount {
        BUFFER_COUNT_DEFAULT(5), BUFFER_COUNT_HIGH(25);
        private final int value;
        BufferCount(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum SearchFileType {
        All(0xFF), Time(1), Manual(2), Alarm(4);
        private final int value;
        SearchFileType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum StreamConnectType {
        Stream_Connect_Type_STUN(1), Stream_Connect_Type_RELAY(2);
        private final int value;
        StreamConnectType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum LOGIN_ERROR_CODE_ALI {
        ERROR_ALI_PASSWORD(26053), ERROR_ALI_PASSWORD_5(26054), ERROR_ALI_COUNTRY_NOT_ASSIGNED(26055);
        private final int value;
        LOGIN_ERROR_CODE_ALI(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * The high 16 bits of an alarm sub-type code: which table its low 16 bits belong to.
     */
    public enum AlarmSubTypeNew {
        ALARM_SUBTYPE_OLD(0), ALARM_SUBTYPE_IPC_VCA(1), ALARM_SUBTYPE_IPC_DISCERN(2), ALARM_SUBTYPE_NVR_VCA(3);
        private final int value;
        AlarmSubTypeNew(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum AlarmSubType {
        ALARM_SUBTYPE_TRIPWIRE(0), ALARM_SUBTYPE_DBTRIPWIRE(1), ALARM_SUBTYPE_PERIMETER(2), ALARM_SUBTYPE_LOITER(3),
        ALARM_SUBTYPE_PARKING(4), ALARM_SUBTYPE_RUN(5), ALARM_SUBTYPE_HIGH_DENSITY(6), ALARM_SUBTYPE_ABANDUM(7),
        ALARM_SUBTYPE_OBJSTOLEN(8), ALARM_SUBTYPE_FACESPOT(9), ALARM_SUBTYPE_AVD(10), ALARM_SUBTYPE_ALERT(11),
        ALARM_SUBTYPE_CPC(12), ALARM_SUBTYPE_CDD(13), ALARM_SUBTYPE_SVD(14), ALARM_SUBTYPE_VFD(15),
        ALARM_SUBTYPE_AAD(16), ALARM_SUBTYPE_LPR(17), ALARM_SUBTYPE_CAP(18), ALARM_SUBTYPE_CAP_TD(19),
        ALARM_SUBTYPE_HEATMAP(20), ALARM_SUBTYPE_STRUCTURE(21), ALARM_SUBTYPE_PARKGUARD(22), ALARM_SUBTYPE_FACEMARK(23),
        ALARM_SUBTYPE_FACENOMARK(24), ALARM_SUBTYPE_FACEMOSAIC(25), ALARM_SUBTYPE_PLATESHADE(26), ALARM_SUBTYPE_ALPARK(27),
        ALARM_SUBTYPE_AL_PERIMETER(28), ALARM_SUBTYPE_AL_TRIPWIRE(29), ALARM_SUBTYPE_HELMET(30), ALARM_SUBTYPE_BODYTEM(31);
        private final int value;
        AlarmSubType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum AlarmSubTypeVCA {
        ALARM_SUBTYPE_VCA_NVR_TYPE_DET(0), ALARM_SUBTYPE_VCA_NVR_TYPE_COMPARE(1), ALARM_SUBTYPE_VCA_NVR_TYPE_STRANGER(2),
        ALARM_SUBTYPE_VCA_NVR_TYPE_FREQUENCY(3), ALARM_SUBTYPE_VCA_NVR_ALARM_TYPE_HOLD(4);
        private final int value;
        AlarmSubTypeVCA(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum AlarmSubTypeDiscreen {
        ALARM_SUBTYPE_DISCERN_IPC_TYPE_COMPARE(0), ALARM_SUBTYPE_DISCERN_IPC_TYPE_STRANGER(1);
        private final int value;
        AlarmSubTypeDiscreen(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
