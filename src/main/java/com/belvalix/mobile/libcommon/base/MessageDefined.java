package com.belvalix.mobile.libcommon.base;

/**
 * The type Message defined.
 *
 */
public class MessageDefined {
    /*****view -> service ********/
    /**
     * The constant MSG_VIEW_TO_SERVICE_LOGOUT.
     */
    public static final int MSG_VIEW_TO_SERVICE_LOGOUT = 1;
    /**
     * The constant MSG_VIEW_TO_SERVICE_STOP_FOREGROUND.
     */
    public static final int MSG_VIEW_TO_SERVICE_STOP_FOREGROUND = 2;
    /**
     * The constant MSG_VIEW_TO_SERVICE_CALL_STATUS_FINISH.
     */
    public static final int MSG_VIEW_TO_SERVICE_CALL_STATUS_FINISH = 3;
    /**
     * The constant MSG_VIEW_TO_SERVICE_DEAL_ALARM.
     */
    public static final int MSG_VIEW_TO_SERVICE_DEAL_ALARM = 4;
    /**
     * The Msg view to service reinit meedia.
     */
    public static final int MSG_VIEW_TO_SERVICE_REINIT_MEEDIA = 5;
    /*****service -> view ********/
    /**
     * The constant MSG_SERVICE_TO_VIEW_LOGOUT_TO_LOGIN.
     */
    public static final int MSG_SERVICE_TO_VIEW_LOGOUT_TO_LOGIN = 6;
    /**
     * The constant MSG_SERVICE_TO_VIEW_ERROR_MONITOR.
     */
    public static final int MSG_SERVICE_TO_VIEW_ERROR_MONITOR = 7;
    /**
     * The constant MSG_SERVICE_TO_VIEW_UNRESOLVED_ALARM.
     */
    public static final int MSG_SERVICE_TO_VIEW_UNRESOLVED_ALARM = 8;
    /**
     * The constant MSG_SERVICE_TO_VIEW_FORCE_LOGOUT.
     */
    public static final int MSG_SERVICE_TO_VIEW_FORCE_LOGOUT = 9;
    /**
     * The Msg arming service to view.
     */
    public static final int MSG_SERVICE_TO_VIEW_ARMING = 10;
    /**
     * The Msg update arming data service to view.
     */
    public static final int MSG_SERVICE_TO_VIEW_UPDATE_ARMING_DATA = 11;
    /**
     * The Msg request arming info service to view.
     */
    public static final int MSG_SERVICE_TO_VIEW_REQUEST_ARMING_INFO = 12;
    /**
     * The Msg callback to view ble unlock result.
     */
    public static final int MSG_CALLBACK_TO_VIEW_BLUETOOTH_UNLOCK_RESULT = 13;

    /*****broadcast -> service ********/
    /**
     * The Msg net connect change.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_NET_CONNECT_CHANGE = 14;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_TRIGGER_ALARM.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_TRIGGER_ALARM = 15;
    /**
     * The Msg bluetooth connect change.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_BLUETOOTH_CONNECT_CHANGE = 16;
    /**
     * The Msg force logout change.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_FORCE_LOGOUT = 17;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_OPEN_NOTIFICATION_ACTIVITY.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_OPEN_NOTIFICATION_ACTIVITY = 18;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_OPEN_ALARM_ACTIVITY.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_OPEN_ALARM_ACTIVITY = 19;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_RECV_MOTION_OPEN_MAIN_ACTIVITY.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_RECV_MOTION_OPEN_MAIN_ACTIVITY = 20;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_HUAWEIPUSH_TOKEN = 21;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_MIPUSH_TOKEN.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_MIPUSH_TOKEN = 22;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_APP_STATUS_FROGROUND = 23;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_UNLOCK_ALARM_OPEN_MONITOR.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_UNLOCK_ALARM_OPEN_MONITOR = 24;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_DEAL_UNLOCK_ALARM_OPEN_MAIN.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_DEAL_UNLOCK_ALARM_OPEN_MAIN = 25;
    /**
     * The constant MSG_RECEIVER_TO_SERVICE_SCREEN_STATUS_CHANGE.
     */
    public static final int MSG_RECEIVER_TO_SERVICE_SCREEN_STATUS_CHANGE = 26;
    /*****broadcast -> view ********/
    /**
     * The constant MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE.
     */
    public static final int MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE = 27;
    /**
     * The constant MSG_RECEIVER_TO_VIEW_OPEN_NOTIFICATION_PAGE.
     */
    public static final int MSG_RECEIVER_TO_VIEW_OPEN_NOTIFICATION_PAGE = 28;
    /**
     * The constant MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE.
     */
    public static final int MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE = 29;


    /*******model -> service *********/
    /**
     * The Msg model to service net connect change.
     */
    public static final int MSG_MODEL_TO_SERVICE_NET_CONNECT_CHANGE = 30;
    /**
     * The Msg model to service reconnect server.
     */
    public static final int MSG_MODEL_TO_SERVICE_RECONNECT_SERVER = 31;
    /**
     * The constant MSG_MODEL_TO_SERVICE_GET_REGISTER_SERVER.
     */
    public static final int MSG_MODEL_TO_SERVICE_GET_REGISTER_SERVER = 32;
    /**
     * The constant MSG_MODEL_TO_SERVICE_STOP_APDU_SERVICE.
     */
    public static final int MSG_MODEL_TO_SERVICE_STOP_APDU_SERVICE = 33;
    /**
     * The constant MSG_MODEL_TO_SERVICE_REFRESH_APP_CONFIG.
     */
    public static final int MSG_MODEL_TO_SERVICE_REFRESH_APP_CONFIG = 34;

    /******sip -> service ********/
    /**
     * The Msg sip to service incoming call.
     */
    public static final int MSG_SIP_TO_SERVICE_INCOMING_CALL = 35;
    /**
     * The constant MSG_SIP_TO_SERVICE_ESTABLISHED_CALL.
     */
    public static final int MSG_SIP_TO_SERVICE_ESTABLISHED_CALL = 36;
    /**
     * The constant MSG_SIP_TO_SERVICE_TRYING_CALL.
     */
    public static final int MSG_SIP_TO_SERVICE_TRYING_CALL = 37;
    /**
     * The constant MSG_SIP_TO_SERVICE_RINGBACK_CALL.
     */
    public static final int MSG_SIP_TO_SERVICE_RINGBACK_CALL = 38;
    /**
     * The constant MSG_SIP_TO_SERVICE_FAILED_CALL.
     */
    public static final int MSG_SIP_TO_SERVICE_FAILED_CALL = 39;
    /**
     * The constant MSG_SIP_TO_SERVICE_REINVITE.
     */
    public static final int MSG_SIP_TO_SERVICE_REINVITE = 40;
    /**
     * The Msg sip to service finished call.
     */
    public static final int MSG_SIP_TO_SERVICE_FINISHED_CALL = 41;
    /**
     * The Msg sip to service send outbound option.
     */
    public static final int MSG_SIP_TO_SERVICE_SEND_OUTBOUND_OPTION = 42;
    /**
     * The constant MSG_SIP_TO_SERVICE_RESET_SUBSCRIBE.
     */
    public static final int MSG_SIP_TO_SERVICE_RESET_SUBSCRIBE = 43;
    /**
     * The Msg sip to service reg status.
     */
    public static final int MSG_SIP_TO_SERVICE_REG_STATUS = 44;

    /*****Dclient -> service ********/
    /**
     * The Msg dclient to service connect status change.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_CONNECT_STATUS_CHANGE = 45;
    /**
     * The Msg dclient to service request status.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_REQUEST_STATUS = 46;
    /**
     * The Msg dclient to service alarm.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_ALARM = 47;
    /**
     * The constant MSG_DCLIENT_TO_SERVICE_MOTION.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_MOTION = 48;
    /**
     * The Msg dclient to service notification.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_NOTIFICATION = 49;
    /**
     * The Msg dclient to service deal alarm.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_DEAL_ALARM = 50;
    /**
     * The Msg dclient to service deal arming.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_DEAL_ARMING = 51;
    /**
     * The constant MSG_DCLIENT_TO_SERVICE_LOGIN_RESP.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_LOGIN_RESP = 52;
    /**
     * The constant MSG_DCLIENT_TO_SERVICE_FORCE_LOGOUT.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_FORCE_LOGOUT = 53;
    /**
     * The constant MSG_DCLIENT_TO_SERVICE_LOGOUT_SIP.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_LOGOUT_SIP = 54;
    /**
     * The constant MSG_DCLIENT_TO_SERVICE_DEVICELIST_CHANGE.
     */
    public static final int MSG_DCLIENT_TO_SERVICE_DEVICELIST_CHANGE = 55;

    /*****rtsp -> service ********/
    /**
     * The constant MSG_RTSP_TO_SERVICE_ESTABLISHED_MONITOR.
     */
    public static final int MSG_RTSP_TO_SERVICE_ESTABLISHED_MONITOR = 56;
    /**
     * The constant MSG_RTSP_TO_SERVICE_FINISH_MONITOR.
     */
    public static final int MSG_RTSP_TO_SERVICE_FINISH_MONITOR = 57;
    /**
     * The constant MSG_RTSP_TO_SERVICE_ERROR_MONITOR.
     */
    public static final int MSG_RTSP_TO_SERVICE_ERROR_MONITOR = 58;

    /*****service -> view ********/
    /**
     * The Msg motion service to view.
     */
    public static final int MSG_SERVICE_TO_VIEW_MOTION = 59;
    /**
     * The Msg alarm service to view.
     */
    public static final int MSG_SERVICE_TO_VIEW_ALARM = 60;
    /**
     * The Msg alarmdeal service to view.
     */
    public static final int MSG_SERVICE_TO_VIEW_ALARM_DEAL = 61;
    /**
     * The constant MSG_SERVICE_TO_VIEW_SAVE_RECORD_TIME.
     */
    public static final int MSG_SERVICE_TO_VIEW_SAVE_RECORD_TIME = 62;
    /**
     * The constant MSG_SERVICE_TO_VIEW_FINISH_MONITOR.
     */
    public static final int MSG_SERVICE_TO_VIEW_FINISH_MONITOR = 63;
    /**
     * The constant MSG_SERVICE_TO_VIEW_BLE_UNLOCK_RESULT.
     */
    public static final int MSG_SERVICE_TO_VIEW_BLE_UNLOCK_RESULT = 65;
    /**
     * The constant MSG_SERVICE_TO_VIEW_START_BLE_UNLOCK.
     */
    public static final int MSG_SERVICE_TO_VIEW_START_BLE_UNLOCK = 64;
    /**
     * The constant MSG_REQUEST_RESULT_OPENDOOR.
     */
    public static final int MSG_REQUEST_RESULT_OPENDOOR = 66;
    /**
     * The constant MSG_REQUEST_SET_CALL_TYPE.
     */
    public static final int MSG_REQUEST_SET_CALL_TYPE = 67;
    /**
     * The constant MSG_REQUEST_RESULT_VERSION_CHECK.
     */
    public static final int MSG_REQUEST_RESULT_VERSION_CHECK = 68;

    /*****model/view -> view ******/
    /**
     * The Msg show tips call activity.
     */
    public static final int MSG_MODEL_TO_VIEW_CALL_SHOW_TIPS = 69;
    /**
     * The Msg hand up call call activity.
     */
    public static final int MSG_MODEL_TO_VIEW_CALL_HANDUP = 70;
    /**
     * The Msg update remote view call activity.
     */
    public static final int MSG_MODEL_TO_VIEW_CALL_UPDATE_DISPLAY = 71;
    /**
     * The Msg load surface view call activity.
     */
    public static final int MSG_MODEL_TO_VIEW_CALL_LOAD_SURFACEVIEWS = 72;
    /**
     * The Msg load surface view monitor.
     */
    public static final int MSG_MODEL_TO_VIEW_MONITOR_LOAD_SURFACEVIEWS = 73;
    /**
     * The Msg call states call activity.
     */
    public static final int MSG_MODEL_TO_VIEW_CALL_STATES = 74;
    /**
     * The Msg close qrcode scan activity.
     */
    public static final int MSG_MODEL_TO_VIEW_FINISH_SCAN = 75;

    /**
     * The constant MSG_MODEL_TO_VIEW_SHOW_H5_DIALOG.
     */
    public static final int MSG_MODEL_TO_VIEW_SHOW_H5_DIALOG = 76;
    /**
     * The constant MSG_VIEW_TO_VIEW_CLOSE_FCMCALL.
     */
    public static final int MSG_VIEW_TO_VIEW_CLOSE_FCMCALL = 77;
    /**
     * The constant MSG_VIEW_TO_VIEW_REFRESH_USERNAME_AND_PASSWD.
     */
    public static final int MSG_VIEW_TO_VIEW_REFRESH_USERNAME_AND_PASSWD = 78;
    /**
     * The constant MSG_VIEW_TO_VIEW_CHARGE_SUCCESS_REQUEST_LOGIN.
     */
    public static final int MSG_VIEW_TO_VIEW_CHARGE_SUCCESS_REQUEST_LOGIN = 79;

    /**
     * The constant MSG_VIEW_TO_VIEW_UPDATE_GOBACK_INFO.
     */
    public static final int MSG_VIEW_TO_VIEW_UPDATE_GOBACK_INFO = 80;

    /**
     * The constant MSG_VIEW_TO_VIEW_SAVE_COUNTRY_CODE.
     */
    public static final int MSG_VIEW_TO_VIEW_SAVE_COUNTRY_CODE = 81;
    /**
     * The constant MSG_MODEL_TO_VIEW_CACHE_CLEAR_FINISHED_ADVANCED_SETTING.
     */
    public static final int MSG_MODEL_TO_VIEW_CACHE_CLEAR_FINISHED_ADVANCED_SETTING = 82;
    
    /**
     * The constant MSG_VIEW_TO_VIEW_H5_REFRESH.
     */
    public static final int MSG_VIEW_TO_VIEW_H5_REFRESH = 83;

}
