/*
 * Holds app-wide keys, codes and settings in one place. Several fields are public static but not
 * final, such as isCall, isMotion, MOTION_SIP, the server numbers, the IP types and recordTimes.
 * Any code can overwrite them, and every reader in the process then sees the new value. Nothing
 * here guards that shared state across threads.
 */
package com.belvalix.mobile.libcommon.defined;

public class Constant {

    public static String SCAN_RESULT = "scan_result";
    /**
     * Server kind numbers run from 0 to 4, one value each, in the order REST, ACCESS, GATE, VRTSP,
     * WEB.
     */
    public static int WEB_SERVER = 4;
    public static int REST_SERVER = 0;
    public static int VRTSP_SERVER = 3;
    public static int GATE_SERVER = 2;
    public static int ACCESS_SERVER = 1;
    public static boolean isMotion = false;
    public static String MOTION_SIP = "";
    /**
     * True while a call screen is showing; a monitor stream then goes to the call.
     */
    public static boolean isCall = false;

    /**
     * How long, in ms, pairing a BSI lock and scanning for BSI locks may take.
     */
    public static final int BSI_BLE_PAIR_TIMES = 60 * 1000;
    /**
     * The scan time is half the pair time: 30 * 1000 = 30000 ms against 60000 ms.
     */
    public static final int BSI_BLE_SCAN_TIMES = 30 * 1000;

    /**
     * Twelve hex digits with no separators and mixed letter case, so a plain string comparison
     * only matches a MAC written in the same form.
     */
    public static final String DEFAULT_GATEWAY_MAC = "0C1105056c12";

    /***********webview start***********/
    public static int TYPE_FROM_ADVANCE_OPTION = 2;
    public static int TYPE_FROM_WEBVIEW = 1;
    public static String ACTIVITY_TYPE = "type";
    public static final String INTENT_ACTION_USER_NAME = "userName";
    /***********webview end***********/

    /***********login reg***********/
    public static final int LOGIN_WITH_USERNAME = 1;

    public static final int LOGIN_WITH_VRTIFICATION_CODE = 2;

    public static final int REG_TYPE_FORGET_PASSWD = 1;

    public static final int REG_TYPE_SIGN_UP = 2;

    public static final int REG_TYPE_VRTIFICATION_CODE = 3;

    public static final int REG_TYPE_GET_CODE = 4;
    /***********login reg***********/

    /***********qrcode***********/
    public static final int REQ_QR_CODE = 11002;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final String INTENT_ACTION_ACTIVITY_ID = "activity_id";
    public static final String INTENT_ACTION_TITLE_ID = "title_id";
    public static final String INTENT_ACTION_START_ADDRESS = "start_address";
    /**
     * IP type in network setting
     */
    public static int IP_TYPE_NULL = 0;
    public static int IP_TYPE_IPV4 = 1;
    public static int IP_TYPE_IPV6 = 2;
    public static int IP_TYPE_DOMAIN = 3;
    public static final String PLATFORM_NAME_WECAHT = "Wechat";
    public static final String PLATFORM_NAME_EMAIL = "Email";
    public static final String PLATFORM_NAME_MESSAGE = "ShortMessage";
    public static final String PLATFORM_NAME_WHATSAPP = "WhatsApp";
    public static final String PLATFORM_NAME_KAKAOTALK = "KakaoTalk";

    public static int ADVANCE_OPTION_SACN_RESULT_CODE = 4;
    public static int SIGN_UP_SACN_RESULT_CODE = 3;

    public static final String JAVASCRIPT_INTERFACE_OBJECT_NAME = "smartPlus";

    /**
     * The L suffix makes each product a long: 30 * 1000L = 30000 and 300 * 1000L = 300000.
     */
    public static long recordTimes = 30 * 1000L;
    public static long countTimes = 300 * 1000L;

    public static final int SPLASH_DELAY = 1000;

    public static final String LNG_KR = "ko-";

    /**
     * Kept as text, unlike the int codes around it.
     */
    public static final String APP_VERSION = "6001";

    //函数版本
    public static final String API_VERSION_3_0 = "3.0";
    /**
     * Versions are kept as text. Comparing them as strings orders this list correctly only while
     * each part stays one digit, since "4.10" would sort before "4.2".
     */
    public static final String API_VERSION_3_3 = "3.3";
    public static final String API_VERSION_4_0 = "4.0";
    public static final String API_VERSION_4_2 = "4.2";
    public static final String API_VERSION_4_3 = "4.3";
    public static final String API_VERSION_4_4 = "4.4";
    public static final String API_VERSION_4_5 = "4.5";
    public static final String API_VERSION_4_6 = "4.6";
    public static final String API_VERSION_5_4 = "5.4";
    public static final String API_VERSION_5_5 = "5.5";
    public static final String API_VERSION_6_0 = "6.0";

    public static final float BADGE_GRAVITY_OFFSETX = 3f;
    public static final float BADGE_GRAVITY_OFFSETY = 3f;

    public static final float BADGE_TEXT_SIZE = 10f;
    //Timing task
    public static final int TIMER_TASK_BEGIN=0;
    public static final int TIMER_TASK_SPACE=1000;
    //video swatch call config start
    /**
     * video swatch call timeLimit
     */
    public static final int SWATCH_AV_CALL_TIME_LIMIT=10;
    /**
     * video swatch call frameRate
     */
    public static final int SWATCH_AV_CALL_FRAMERATE=5;
    /**
     * video swatch call bitRate
     */
    public static final int SWATCH_AV_CALL_BITRATE=100;
    /**
     * video type :local video
     */
    public static int VIDEO_TYPE_LOCAL =1;
    /**
     * video type :video from rtps
     */
    public static int  VIDEO_TYPE_NETWORK =0;

}
