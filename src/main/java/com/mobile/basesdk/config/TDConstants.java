/*
 * The engine's constants. TDMessageCode holds its error and event codes: the players post them as
 * Handler message codes (OpenPlayerImp turns them into VideoMessage) and the device calls pass
 * them to onError; TD_DEVICE_NOT_SET_AUTH and TD_DEVICE_NOT_HAVE_AUTH equal the channel
 * permission values of TDEnumeration.TDChannelAuthStatus, with which they are compared.
 * TDDeviceLogonStatus is a device's isOnline value (1 online, 2 offline, as the devices set it) and
 * the event of the device broadcast.
 */
package com.mobile.basesdk.config;

/**
 * Holds only nested enums, which are implicitly static, so each is reached as TDConstants.Name
 * with no instance; each enum's getValue returns the number fixed in its constructor call, not its
 * ordinal.
 */
public class TDConstants {

    /**
     * Values do not follow ordinals: TD_DEFAULT_ERROR is ordinal 0 with value -1, and
     * TD_ALI_DEVICE_BIND_BY_OTHER is ordinal 3 with value 1001. The enum offers no lookup from an
     * int, so matching a received code means comparing it with getValue() of each constant in
     * values().
     */
    public enum TDMessageCode {
        /**
         * No other constant here uses -1, so it cannot be mistaken for any of the specific codes.
         */
        TD_DEFAULT_ERROR(-1),
        TD_DEVICE_NOT_SET_AUTH(-100),
        TD_DEVICE_NOT_HAVE_AUTH(-101),
        /**
         * From here the values climb by one per constant, from 1001 to 1082. The constructor does
         * not reject a repeated number, so a new constant has to take an unused value by hand,
         * such as 1083.
         */
        TD_ALI_DEVICE_BIND_BY_OTHER(1001),
        TD_ALI_DEVICE_BIND_BY_OTHER_GUOJI(1002),
        TD_ALI_DEVICE_ERROR_DB_EXIST(1003),
        TD_ALI_DEVICE_NOT_FIND(1004),
        TD_ALI_DEVICE_NOT_IN_WINDOWS(1005),
        TD_ALI_DEVICE_NOT_ONLINE(1006),
        TD_ALI_DEVICE_NOT_REGISTER(1007),
        TD_DEVICE_LOGON_FAILED_MORELOGON(1008),
        TD_DEVICE_LOGON_FAILED_NONE(1009),
        TD_DEVICE_LOGON_FAILED_NOT_ENCRYP(1010),
        TD_DEVICE_LOGON_FAILED_PASSWORD(1011),
        TD_DEVICE_LOGON_FAILED_USERNAME(1012),
        TD_DEVICE_NOT_HAVE_AGREEMENT(1013),
        TD_DEVICE_NOT_SUPPORT(1014),
        TD_DEVICE_PTZ_LOWER(1015),
        TD_GETDEVICE_IP_FAILED(1016),
        TD_HTTPS_ACCESS_TOKEN_INVALID(1017),
        TD_HTTPS_DATA_ERROR(1018),
        TD_HTTPS_PARAM_ERROR(1019),
        TD_HTTPS_REQUEST_ERROR(1020),
        TD_PRO_VIDEO_HARDPLAY_PLAY_FAILED(1021),
        TD_PRO_VIDEO_PLAYER_PLAY_ERROR(1022),
        TD_SDK_DEVICE_ALREADY_OPEN_SOUND(1023),
        TD_SDK_DEVICE_ALREADY_PLAY(1024),
        TD_SDK_DEVICE_ALREADY_PLAYBACK(1025),
        TD_SDK_DEVICE_ALREADY_TALK(1026),
        TD_SDK_DEVICE_NOT_ONLINE(1027),
        TD_SDK_DEVICE_NOT_OPEN_SOUND(1028),
        TD_SDK_DEVICE_NOT_TALK(1029),
        TD_SDK_DEVICE_OTHERDEVICE_TALK(1030),
        TD_SDK_DEVICE_PLAYBACK_ISPLAY(1031),
        TD_SDK_DEVICE_VIDEO_ISPLAY(1032),
        TD_SDK_DEVICE_VIDEO_NOT_PLAY(1033),
        TD_SDK_DEVICE_VIDEO_NOT_RECORD(1034),
        TD_SDK_DEVICE_VIDEO_PLAY_FAILED(1035),
        TD_SDK_DEVICE_VIDEO_RECORD_FAILED(1036),
        TD_SDK_HW_LOCAL_DECODER_ERROR(1037),
        TD_SDK_LOCAL_PLAYBACK_NOT_PLAY(1038),
        TD_SDK_LOCAL_PLAYBACK_PLAY_END(1039),
        TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED(1040),
        TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT(1041),
        TD_SDK_PARAM_ERROR(1042),
        TD_VIDEO_CLOUDPLAY_FAILED(1043),
        TD_VIDEO_CLOUD_PLAYBACK_COMPLET(1044),
        TD_VIDEO_HARDPLAY_ERRURL(1045),
        TD_VIDEO_HARDPLAY_FILE_NOT_EXIST(1046),
        TD_VIDEO_HARDPLAY_FIRST_FRAME(1047),
        TD_VIDEO_HARDPLAY_GETURL_FAILED(1048),
        TD_VIDEO_HARDPLAY_MAX_COUNT(1049),
        TD_VIDEO_HARDPLAY_PLAY_FAILED(1050),
        TD_VIDEO_HARDPLAY_PLAY_OVER(1051),
        TD_VIDEO_HARDPLAY_SEEK_READY(1052),
        TD_VIDEO_HARDPLAY_VIDEO_DECRYPT_FAILED(1053),
        TD_VIDEO_HARDPLAY_VIDEO_ENCRYPT(1054),
        TD_VIDEO_HARDPLAY_VIDEO_SIZE_NOT_SUPPORT(1055),
        TD_VIDEO_HW_DECODER_CAPTURE_PICTURE(1056),
        TD_VIDEO_HW_HARD_DECODER_ERROR(1057),
        TD_VIDEO_LONG_NO_FRAME(1058),
        TD_VIDEO_LOST_VIDEO_FRAME(1059),
        TD_VIDEO_NOT_SUPPORT_TALK(1060),
        TD_VIDEO_PLAYBACK_FIND_FAILED(1061),
        TD_VIDEO_PLAYBACK_FIND_NO_FILE(1062),
        TD_VIDEO_PLAYBACK_OVER_RELAY_MAX_COUNT(1063),
        TD_VIDEO_PLAYBACK_RECORD_FULL(1064),
        TD_VIDEO_PLAYBACK_RECORD_FULL_BANDWIDTH(1065),
        TD_VIDEO_PLAYBACK_RECORD_FULL_SESSION(1066),
        TD_VIDEO_PLAYER_PLAY_ERROR(1067),
        TD_VIDEO_REALPLAY_DEVICE_BUSY(1068),
        TD_VIDEO_REALPLAY_FIRST_FRAME(1069),
        TD_VIDEO_REALPLAY_FRONT_NO_VIDEO(1070),
        TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR(1071),
        TD_VIDEO_REALPLAY_OVER_RELAY_MAX_COUNT(1072),
        TD_VIDEO_REALPLAY_STOP(1073),
        TD_VIDEO_REALPLAY_STOP_PLAY(1074),
        TD_VIDEO_REALPLAY_UPDATE_DEVICE_POSITION(1075),
        TD_VIDEO_REALPLAY_UPDATE_LOADING_STAGE(1076),
        TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED(1077),
        TD_VIDEO_REALPLAY_VIDEO_ENCRYPT(1078),
        TD_VIDEO_REALPLAY_VIDEO_SIZE_NO_SUPPORT(1079),
        TD_VIDEO_START_TALK_FAILED(1080),
        TD_VIDEO_START_TALK_FULL_SESSION(1081),
        TD_VIDEO_START_TALK_SUCCESS(1082);
        private final int value;
        /**
         * Enum constructors are implicitly private, so these values exist only as the listed
         * constants.
         */
        TDMessageCode(int value) { this.value = value; }
        public int getValue() { return value; }
        /**
         * Returns name(), the Java identifier, for example "TD_SDK_PARAM_ERROR" for the code 1042;
         * it is not a human-readable message.
         */
        public String getName() { return name(); }
    }

    /**
     * Values run from 1 to 8, one above each ordinal: TDDeviceLogonPwdError is ordinal 4 with
     * value 5, so code holding the status as an int must use getValue, not ordinal.
     */
    public enum TDDeviceLogonStatus {
        TDDeviceLogonOnline(1), TDDeviceLogonOffline(2), TDDeviceLogonBusy(3), TDDeviceLogonLock(4),
        TDDeviceLogonPwdError(5), TDDeviceLogonNotEncryp(6), TDDeviceLogonDisconnect(7), TDDeviceNotActivation(8);
        private final int value;
        TDDeviceLogonStatus(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Here the values 0, 1 and 2 equal the ordinals, but only getValue is pinned by the code;
     * reordering the constants would change ordinal() and leave getValue unchanged.
     * TDSDKListener.TDSetUserManegeCallBack passes one back on both outcomes.
     */
    public enum UserManageCMD {
        USER_ADD(0), USER_DELETE(1), USER_MODIFY(2);
        private final int value;
        UserManageCMD(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * Two values, TIME 0 and ZONE 1, each fixed by its constructor argument.
     */
    public enum SynchronizeTimeAndZone {
        TIME(0), ZONE(1);
        private final int value;
        SynchronizeTimeAndZone(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * TEST is 0 and RESTART is 1; as elsewhere, the number comes from getValue.
     */
    public enum DeviceTestOrRestart {
        TEST(0), RESTART(1);
        private final int value;
        DeviceTestOrRestart(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * PLAN_TYPE_OLD is 0 and PLAN_TYPE_NEW is 1; adding a third type means choosing a new number
     * such as 2 by hand, since no value is derived.
     */
    public enum AlertType {
        PLAN_TYPE_OLD(0), PLAN_TYPE_NEW(1);
        private final int value;
        AlertType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /**
     * TDPlaybackTypeTime is 0 and TDPlaybackTypeFile is 1, each set explicitly in its constructor
     * call.
     */
    public enum TDPlayBackType {
        TDPlaybackTypeTime(0), TDPlaybackTypeFile(1);
        private final int value;
        TDPlayBackType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
