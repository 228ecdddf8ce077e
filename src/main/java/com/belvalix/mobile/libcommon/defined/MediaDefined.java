/*
 * Shared media constants: bundled sound file names, vibration and tone settings, ZRTP and channel
 * codes, the screenshot folder, and device orientation codes with their angles. All but the
 * capture folder are compile-time constants, which Java inlines into callers, so changing one
 * means recompiling the code that uses it.
 */
package com.belvalix.mobile.libcommon.defined;

import com.belvalix.mobile.libcommon.utils.MediaTools;

import java.io.File;

public final class MediaDefined
{
    //脱机报警提示音文件名
    public static final String MEDIA_SOUND_FILE_RECEIVE_ALARM = "receive_alarm_on.wav";

    //处理报警完成提示音文件名
    public static final String MEDIA_SOUND_FILE_DEAL_ALARM = "deal_alarm_ding.wav";

    //蓝牙开门提示音
    public static final String MEDIA_SOUND_BLE_UNLOCKING = "ble_unlocking.wav";

    //设备支持的震动时间
    public static final int VIBRATE_ON_TIME = 500;
    public static final int VIBRATE_OFF_TIME = 500;

    //Tone国家类型
    public static final int TONE_COUNTRY_CUSTOM = 0;    //定制
    public static final int TONE_COUNTRY_DEFAULT = 1;   //默认

    //Tone音量
    public static final int TONE_RELATIVE_VOLUME = 80;

    //按键音长度
    public static final int DTMF_TONE_INTERVAL = 240;

    //Zrtp加密状态
    public static final int ZRTP_STATE_NONE = 0;        //无zrtp加密
    public static final int ZRTP_STATE_AUDIO = 1;       //语音加密
    public static final int ZRTP_STATE_VIDEO = 2;       //视频加密
    /**
     * AUDIO_VIDEO equals AUDIO | VIDEO (1 | 2 = 3), so the combined state agrees bitwise with the
     * two single states.
     */
    public static final int ZRTP_STATE_AUDIO_VIDEO = 3; //语音和视频加密

    /*Channel Type*/
    public static final int CHANNEL_TYPE_NONE = 0;
    /**
     * Each non-zero channel type is a separate bit, so types can be OR-ed and tested apart, e.g.
     * AUDIO | MONITOR = 9.
     */
    public static final int CHANNEL_TYPE_AUDIO = 1; //语音通道
    public static final int CHANNEL_TYPE_VIDEO = 2; //视频通道
    public static final int CHANNEL_TYPE_AUDIO_RECORDING = 4; //语音录音通道
    public static final int CHANNEL_TYPE_MONITOR = 8; //视频监控通道
    /*Channel Type*/

    //设备截屏存储路径
    public static final String CAPTURE_FOLDER_PATH = MediaTools.getSDCardPath() + File.separator + "VBell"
            + File.separator + "Capture" + File.separator;

    /*ORIENTATION*/
    public static final int ORIENTATION_LANDSCAPE_LEFT = 1; //横屏朝左
    public static final int ORIENTATION_LANDSCAPE_RIGHT = 3; //横屏朝右
    public static final int ORIENTATION_PORTRAIT_TOP = 2; //正屏朝上
    public static final int ORIENTATION_PORTRAIT_BOTTOM = 0; //正屏朝下
    public static final int ORIENTATION_LANDSCAPE_LEFT_DEGRESS = 0; //横屏朝左角度
    public static final int ORIENTATION_LANDSCAPE_RIGHT_DEGRESS = 180; //横屏朝右角度
    public static final int ORIENTATION_PORTRAIT_TOP_DEGRESS = 90; //正屏朝上角度
    public static final int ORIENTATION_PORTRAIT_BOTTOM_DEGRESS = 270; //正屏朝下角度
    public static final int ORIENTATION_DEGRESS_RANGE = 15;
    /*ORIENTATION*/

    /*DEGRESS*/
    public static final int DEGRESS_0 = 0;
    public static final int DEGRESS_90 = 90;
    public static final int DEGRESS_180 = 180;
    public static final int DEGRESS_270 = 270;
    public static final int DEGRESS_360 = 360;
    /*DEGRESS*/
}
