/*
 * Defines the int and string codes used with the third-party video SDK: account init state, logout
 * reasons, channel status, stream mode and quality, talk mode, sound switch and split-screen
 * layout, plus the storage paths for its files. Split-screen values are indices, not pane counts:
 * SPLIT_SCREEN_9 is 3. Only the path fields need runtime work; they are built once when the class
 * is initialised, which calls ContextUtils.getApp(), so the app context must be ready before any
 * path field is first read.
 */
package com.belvalix.mobile.libcommon.defined;

import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.FileTools;

/**
 * Describe: 天地伟业SDK的一些返回值定义
 */
public class DranonixSDKCodeDefined {

    /*************************Start-APP账户初始化**********************/
    /**
     * APP当前账户已经注册账号
     */
    public static final int DRANONIX_INIT_TYPE_CREATE = 1;
    /**
     * APP当前账户还未注册
     */
    public static final int DRANONIX_INIT_TYPE_NOT_INIT = 2;
    /*************************End-APP账户初始化************************/


    /*************************Start-APP账户退出**********************/
    /**
     * 登出的类型，正常注销的类型
     */
    public static final int NVR_DRANONIX_LOGOUT_UNREGISTER = 0;
    /**
     * 登出的类型，因为当前天地平台只有一个账号，所以当用户其他地方登录天地系统
     * 或是更改apiServer的时候，会出现登录用户不一致的情况(微信扫描二维码修改
     * 切换站点的情况)
     */
    public static final int NVR_DRANONIX_LOGOUT_ACCOUNT_LOGOUT = 1;
    /**
     * 因为更改了SITE的原因，导致的切换域名，注销当前用户
     */
    public static final int NVR_DRANONIX_LOGOUT_CHANGE_SITE = 2;
    /*************************End-APP账户退出************************/


    /*************************Start-APP设备状态信息**********************/
    /**
     * IPC的状态正常
     */
    public static final int NVR_DRANONIX_CHANNEL_STATUS_ONLION = 1;

    /**
     * 设置流媒体传输类型：正常
     */
    public static final int DRANONIX_NORMAL = 0;
    /**
     * String form of DRANONIX_NORMAL, paired by name for the H5 side.
     */
    public static final String DRANONIX_NORMAL_H5 = "default";
    /**
     * 设置流媒体传输类型：AKUVIEW
     */
    public static final int DRANONIX_AKUVIEW = 1;
    /**
     * String form of DRANONIX_AKUVIEW, paired by name for the H5 side.
     */
    public static final String DRANONIX_AKUVIEW_H5 = "pal";

    /**
     * 天地伟业流媒体传输方式：标清
     */
    public static final int NVR_DRANONIX_STREAM_SD = 0;
    /**
     * 天地伟业流媒体传输方式：高清
     */
    public static final int NVR_DRANONIX_STREAM_HD = 1;
    /**
     * 天地伟业流媒体传输方式：高清流畅
     */
    public static final int NVR_DRANONIX_STREAM_HD_SMOOTH = 2;
    /*************************End-APP设备状态信息************************/


    /*************************Start-APP音频设置**********************/
    /**
     * 设置对讲模式：NVR对讲
     */
    public static final int NVR_DRANONIX_TALK_NVR = 0;
    /**
     * 设置对讲模式：IPC对讲
     */
    public static final int NVR_DRANONIX_TALK_IPC = 1;
    /*************************End-APP音频设置**********************/


    /*************************Start-APP声音开关**********************/
    /*
     * 声音开关：关闭声音
     */
    public static final int NVR_DRANONIX_SOUND_OFF = 0;
    /**
     * 声音开关：打开声音
     */
    public static final int NVR_DRANONIX_SOUND = 1;
    /*************************End-APP声音开关**********************/


    /*************************Start-APP分屏设置**********************/
    /**
     * 监控分屏：1分屏
     */
    public static final int NVR_DRANONIX_SPLIT_SCREEN_1 = 0;
    /**
     * 监控分屏：2分屏
     */
    public static final int NVR_DRANONIX_SPLIT_SCREEN_2 = 1;
    /**
     * 监控分屏：4分屏
     */
    public static final int NVR_DRANONIX_SPLIT_SCREEN_4 = 2;
    /**
     * 监控分屏：9分屏
     */
    public static final int NVR_DRANONIX_SPLIT_SCREEN_9 = 3;
    /*************************End-APP分屏设置**********************/

    /*************************Start-APP第三方录像路径**********************/
    public static final String FILE_PATH = FileTools.getDranonixSDKFilePath(ContextUtils.getApp());
    /**
     * Built by direct concatenation with no separator added, so these form subfolders only if
     * FILE_PATH ends with a separator. They are not final, so reassigning one changes it for all
     * readers and does not update the others.
     */
    public static String FILE_PATH_PICTURE = FILE_PATH + "Picture/";
    public static String FILE_PATH_RECORD = FILE_PATH + "RecordFile/";
    /**
     * These log paths are not built from FILE_PATH; they start with a slash and stand alone.
     */
    public static String FILE_PATH_BCL_LOG = "/bcllog";
    public static String FILE_PATH_BCL_LOG_CRASH = "/bcllogcrash";
    /*************************End-APP第三方录像路径**********************/

}
