/*
 * Collects setting values for call ringtone mode, motion detection delay and package detection.
 * Motion detection keeps two parallel sets: the delay in seconds and its position index in a
 * selection list, and code that converts between them must use the pairs below rather than
 * arithmetic. Package detection is given both as string codes and as int codes.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: 软件设置当中，涉及到的相关定义内容，目前包含
 * 1）呼叫当中的铃声提醒选择
 * 2）移动侦测的时间显示和移动侦测关闭/敏感/正常三个选项选择
 */
public class SettingDefined {

    /*******************************呼叫铃声提醒**********************************/
    /**
     * 振铃跟随系统设置
     */
    public static final int CALL_INCOMING_CALL_SOUND_FOLLOW_SYSTEM = 0;

    /**
     * 有铃声，静音会忽略
     */
    public static final int CALL_INCOMING_CALL_SOUND_SOUND_ON = 1;

    /**
     * 静音，无论系统当中是否有铃声，都不会响铃
     */
    public static final int CALL_INCOMING_CALL_SOUND_MUTE = 2;

    /*******************************移动侦测**********************************/
    /**
     * 移动侦测关闭
     */
    public static final int MOTION_DETECTION_TYPE_OFF_POSITION = 0;

    /**
     * 移动侦测发现时间5s的时候，该值定义为5
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为0
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_5 = 5;

    /**
     * 移动侦测发现时间10s的时候，该值定义为10
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为1
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_10 = 10;

    /**
     * 移动侦测发现时间15s的时候，该值定义为15
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为2
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_15 = 15;

    /**
     * 移动侦测发现时间20s的时候，该值定义为20
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为3
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_20 = 20;

    /**
     * 移动侦测发现时间25s的时候，该值定义为25
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为4
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_25 = 25;

    /**
     * 移动侦测发现时间30s的时候，该值定义为30
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为5
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_30 = 30;

    /**
     * 移动侦测发现时间35s的时候，该值定义为35
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为6
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_35 = 35;

    /**
     * 移动侦测发现时间40s的时候，该值定义为40
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为7
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_40 = 40;

    /**
     * 移动侦测发现时间50s的时候，该值定义为50
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为8
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_50 = 50;

    /**
     * 移动侦测发现时间60s的时候，该值定义为60
     * 当这个时间段内，检测到人为移动，该值会在平台上显示为9
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_60 = 60;

    /**
     * Each position is the index of the matching seconds value; the list skips 45 seconds, so 40s
     * is position 7 and 50s is position 8, and seconds/5 - 1 only holds up to 40s (40/5 - 1 = 7,
     * but 50/5 - 1 = 9, not 8).
     */
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_5 = 0 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_10= 1 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_15= 2 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_20= 3 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_25= 4 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_30= 5 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_35= 6 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_40= 7 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_50= 8 ;
    public static final int MOTION_DETECTION_ALERT_DELAY_TIME_POSITION_60= 9 ;

    /*******************************包裹侦测**********************************/
    public static final String DETECTION_TYPE_PACKAGE_NORMAL_STRING = "0";

    /**
     * On/off switch for package detection stored as an int, separate from the detection type
     * codes.
     */
    public static final int PACKAGE_DETECTION_OFF = 0;
    public static final int PACKAGE_DETECTION_ON = 1;

    /**
     * Direction of a detected package as a string code: "0" for in, "1" for out.
     */
    public static final String DETECTION_INFO_PACKAGE_IN = "0";
    public static final String DETECTION_INFO_PACKAGE_OUT = "1";

    /**
     * String "1" and int 1 name the same package detection type for callers that hold the value as
     * text or as a number; the normal type is the string "0".
     */
    public static final String DETECTION_TYPE_PACKAGE_DETECTION_STRING = "1";

    public static final int DETECTION_TYPE_PACKAGE_DETECTION = 1;
}
