/*
 * Holds shared constants for the SDK: integer codes for binding state, camera direction, zoom,
 * focus and preset commands, time zone types and device work states, plus string keys that name
 * camera capabilities and local configuration items. Nothing here is computed or checked; each
 * value is a compile-time constant that Java inlines into callers, so changing one needs those
 * callers rebuilt. Numeric values repeat across groups, for example 1 is both BIND_STATUS_BOUND
 * and TIMEZONE_SYSTEM, so a code only has meaning together with the group it came from.
 */
package com.mobile.basesdk.bean;

public class UIMacro {

	/** 客户端绑定状态  */
	public static final int BIND_STATUS_BOUND = 1;

	/** 摄像头清除指令 */
	public static final int CLEAN_ORITATION = 100;
	/** 摄像头控制 上 */
	public static final int TO_UP = 101;
	/** 摄像头控制 下 */
	public static final int TO_DOWN = 102;
	/** 摄像头控制 左 */
	public static final int TO_LEFT = 103;
	/** 摄像头控制 右 */
	public static final int TO_RIGHT = 104;
	/** 摄像头控制 左上 */
	public static final int TO_LEFTUP = 105;
	/** 摄像头控制 左下 */
	public static final int TO_LEFTDOWN = 106;
	/** 摄像头控制 右上 */
	public static final int TO_RIGHTUP = 107;
	/** 摄像头控制 右下 */
	public static final int TO_RIGHTDOWN = 108;

	/** 摄像头放大图像 */
	public static final int LARGEN = 111;
	/** 摄像头缩小图像 */
	public static final int SHORTEN = 112;
	/** 摄像头近焦距 */
	public static final int FOCUS_NEAR = 113;
	/** 摄像头远焦距 */
	public static final int FOCUS_FAR = 114;
	/** 摄像头预制位 */
	public static final int PRESETTING = 115;

	/**
	 * Follows PRESETTING (115) in the lens command range; the direction codes run 101 to 108 and
	 * the lens codes start at 111, leaving 109 and 110 unassigned in this class.
	 */
	public static final int REQUEST_PRESETTING = 116;

	/** 下发 3D协议 */
	public static final int PTZ_CMD_3D = 1010;

	/** 时区类型 */
	public static final int TIMEZONE_SYSTEM = 1;
	/**
	 * TIMEZONE_DEVICE and TIMEZONE_CUSTOM continue the time zone sequence from TIMEZONE_SYSTEM,
	 * giving three distinct codes: 1, 2 and 3.
	 */
	public static final int TIMEZONE_DEVICE = 2;
	public static final int TIMEZONE_CUSTOM = 3;
	/*******************************摄像头功能起始值*********************************/
	/** 终端维护能力 */
	public static final String CONFIG_MAINTAIN_ABILITY = "maintainAbility";
	/** 摄像头夜间模式功能是否开启 */
	public static final String CONFIG_INFRAREDMODE_ENABLE = "infraredModeEnable";
	/** 摄像头软关机功能是否开启 */
	public static final String CONFIG_SOFT_SHUTDOWN = "softShutdownEnable";
	/** 摄像头报警联动功能是否开启 */
	public static final String CONFIG_LINK_SOUND_ENABLE = "linkSoundEnable";
	/** 摄像头红光联动功能是否开启 */
	public static final String CONFIG_RED_LIGHT_ENABLE = "redLightEnable";
	/**
	 * The string value, not the constant name, is the key; renaming the constant leaves the key
	 * unchanged, while editing the text produces a different key.
	 */
	public static final String CONFIG_WHITE_LIGHT_ENABLE = "whiteLightEnable";
	/** 摄像头色彩模式功能是否开启 */
	public static final String CONFIG_COLORFUL_MODEL_ENABLE = "colorfulModelEnable";
	/** 清晰模板设置功能 */
	public static final String CONFIG_HD_TEMPLATE_ENABLE = "hdTemplateEnable";
	/** 视频遮挡设置 */
	public static final String CONFIG_VIDEOO_BLOCK_ENABLE = "videoBlockEnable";
	/** 摄像头声音报警功能是否开启 */
	public static final String CONFIG_ALERT_SOUND_ENABLE = "alertSoundAbility";
	/** 摄像头自定义声音报警功能是否开启 */
	public static final String CONFIG_CUSTOM_ALERT_ENABLE = "customAlertToneEnable";
	/** 摄像头旧规则设置功能是否开启 */
	public static final String CONFIG_OLD_ALERT_SET_ENABLE = "oldAlertEnable";
	/** 摄像头新规则设置功能是否开启 */
	public static final String CONFIG_NEW_ALERT_SET_ENABLE = "newAlertEnable";
	/** 摄像头智能静音的功能 */
	public static final String CONFIG_SMART_MUTE_ENABLE = "smartMuteEnable";
	/** 摄像设备声音设置功能是否开启 */
	public static final String CONFIG_DEVICE_SPEECH_ENABLE = "deviceSpeechEnable";
	/** 摄像头主动抓拍功能是否开启 */
	public static final String CONFIG_SNAP_ENABLE = "snapEnable";
	/** 摄像头预制位是否开启 */
	public static final String CONFIG_PERSET_ENABLE = "presetEnable";
	/** 摄像头巡航是否开启 */
	public static final String CONFIG_CRUISE_ENABLE = "cruiseEnable";
	/** 联动动作设置功能是否开启 */
	public static final String CONFIG_LINK_ACTION_ENABLE = "linkActionEnable";
	/** 是否支持固件升级 */
	public static final String CONFIG_CHECKUPDATE = "cloudUpgradeEnable";
	/** 抽帧 */
	public static final String CONFIG_FRAME_EXTRACT_ENABLE = "frameExtractEnable";
	/** 摄像头wifi设备 */
	public static final String CONFIG_IS_WIFI_DEVICE = "wifiDevice";
	/** 区域多线配置 */
	public static final String CONFIG_MULTILINE_ENABLE = "areaMultilineEnable";
	/**
	 * The key text is "sPlusEnable" with a lowercase s first; Java string comparison is
	 * case-sensitive, so it is not equal to "SPlusEnable".
	 */
	public static final String CONFIG_SPLUS_ENABLE = "sPlusEnable";
	/** 摄像头报警计划开启 */
	public static final String CONFIG_ALARM_TIME_CONFIG = "alertTimeConfig";
	/** 是否支持云升级 */
	public static final String CONFIG_CLOUD_UPDATE_ENABLE = "cloudUpdateEnable";
	/** 是否支持白天录制功能 */
	public static final String CONFIG_DAY_RECORD = "dayRecord";
	public static final String CONFIG_UTC_DAY_ENABLE = "utcDayEnable";
	public static final String CONFIG_PTZ_RESET_ENABLE = "ptzResetEnable";
	/**
	 * The constant names spell MAINTANIN while the values spell channelMaintain; only the value
	 * counts as key text.
	 */
	public static final String CONFIG_CHANNEL_MAINTANIN_ENABLE = "channelMaintainEnable";
	public static final String CONFIG_CHANNEL_MAINTANIN_WEEK_ENABLE = "channelMaintainWeekEnable";
	public static final String CONFIG_CHANNEL_MAINTANIN_YEAR_ENABLE = "channelMaintainYearEnable";

	/**
	 * Unlike most keys, this one has no Enable suffix: the value is exactly "deviceUploadLog".
	 */
	public static final String CONFIG_DEVICE_UPLOADLOG = "deviceUploadLog";
	/** 智能联动 */
	public static final String CONFIG_INTELLEC_LINK = "intellecLink";
	/** 摄像头联动灯光设置 */
	public static final String CONFIG_LIGHT_CONFIG = "lightConfig";
	/**
	 * The value "limitReport" likewise has no Enable suffix.
	 */
	public static final String CONFIG_LIMIT_REPORT = "limitReport";
	/** 音量控制 */
	public static final String CONFIG_VOLUME_CTR = "volumeCtr";
	/** WiFi一次性配置 */
	public static final String CONFIG_WIFI_ONCE_CONFIG_ENABLE = "WifiOnceConfig";
	/**
	 * CONFIG_WIFI_LIGHT maps to "wifiLightEnable", which differs from the "WifiOnceConfig" key
	 * above in both its first-letter case and its suffix.
	 */
	public static final String CONFIG_WIFI_LIGHT = "wifiLightEnable";
	/** 方向功能 有 为true 没有为false */
	public static final String CONFIG_DIRECTION_ENABLE = "directionEnable";
	//任意PWM指令
	public static final String CONFIG_PWM_ARBITRARILY = "pwmArbitrarily";
	//视频编码 有 为true 无为false
	public static final String CONFIG_VIDEOENCODEENABLE = "videoEncodeEnable";
	//4G网络配置
	public static final String CONFIG_NET4G_ENABLE = "supportnet4g";
	//无线网络信息
	public static final String CONFIG_WIRELESS_NET_INFO = "wirelessNetInfo";
	/** 摄像头灯光联动开关设置 */
	public static final String CONFIG_SMART_LIGHT = "smartWhiteLight";
	/**
	 * The red-and-blue light key's value ends in Enable even though the constant name does not.
	 */
	public static final String CONFIG_LINK_RED_BLUE_LIGHT = "redAndBlueLightEnable";
	public static final String CONFIG_TALK_PARAM = "talkParamAbility";
	/** 3D功能 */
	public static final String CONFIG_3D_ENABLE = "3DEnable";
	/** 摄像头精细对焦是否开启 */
	public static final String CONFIG_FOCUS_ENABLE = "focusingEnable";
	/** 主动策略 */
	public static final String CONFIG_ACTIVE_STRATEGY = "activeStrategy";

	/**
	 * The key text is exactly "suportCGI"; typing "supportCGI" by hand would give a different key.
	 */
	public static final String CONFIG_SUPPORT_CGI = "suportCGI";
	/** 远红光配置 */
	public static final String CONFIG_FARRED_LIGHT_ENABLE = "farRedLightEnable";
	/**
	 * The switch delay key has no Enable suffix, unlike the talk result key that follows it.
	 */
	public static final String CONFIG_SWITCH_DELAY = "switchingDelay";
	public static final String CONFIG_SUPPORT_TALKRESULE = "talkResultEnable";
	/** 光圈 */
	public static final String CONFIG_APERTURE_ENABLE = "apertureEnable";
	/**
	 * The value is "deviceCall" with no Enable suffix, although the constant name ends in _ENABLE.
	 */
	public static final String CONFIG_DEVICE_CALL_ENABLE = "deviceCall";
	/**
	 * CONFIG_SUPPORT_WIFI maps to "netWifiEnable", a different key from the "wifiDevice" and
	 * "wirelessNetInfo" keys above.
	 */
	public static final String CONFIG_SUPPORT_WIFI = "netWifiEnable";

	//电量检测
	public static final String CONFIG_SUPPORT_BATTERY = "supportBattery";

	//录像总时长
	public static final String CONFIG_RECORD_TOTAL_TIME_ENABLE = "recordTotalTimeEnable";
	/** 电池电量等级查询  */
	public static final String CONFIG_SUPPORT_BATTERY_LEVEL = "supportBatteryLevel";
	/** 支持单独查询事件录像 */
	public static final String CONFIG_PLAY_RECORDTYPE = "playByRecordType";
	/** WIFI信号强度设置是否开启 */
	public static final String CONFIG_WIFIRSSI_ENABLE = "wifiRssiEnable";
	/** 通道智能开关 */
	public static final String CONFIG_CHANNEL_ENABLE_INTEL = "enableIntel";
	/** 鱼眼模式 */
	public static final String CONFIG_FISHEYE_MODE = "FishEyeMode";
	/** 自动灯光配置 */
	public static final String CONFIG_REDLIGHT_AUTOMATIC_ENABLE = "lightAutomaticEnable";
	/** 人脸侦测开关是否开启 */
	public static final String CONFIG_FACE_ALARM_ENABLE = "faceAlarmEnable";
	/**  前端对讲  */
	public static final String CONFIG_FRONT_TALK = "talkFrontTalk";
	/** 是否支持指定回放文件 */
	public static final String CONFIG_PLAYBACK_FILE = "playBackFile";
	/** 是否支持回放下载 */
	public static final String CONFIG_PLAYBACK_DOWNLOAD = "playBackDownload";
	/** 摄像头快速对焦是否开启 */
	public static final String CONFIG_QUICKFOCUS_ENABLE = "quickFocusEnable";
	/** 智能白光能力集 */
	public static final String CONFIG_SMART_WHITELIGHT_ENABLE = "smartWhiteLightEnable";
	/** 人型识别能力集 */
	public static final String CONFIG_IDENTITY_PERSON_ENABLE = "identifyPersonEnable";
	/** 车辆识别能力集 */
	public static final String CONFIG_IDENTITY_CAR_ENABLE = "identifyCarEnable";
	/**
	 * The person and car play keys pair with the identify person and identify car keys above, but
	 * they are separate strings.
	 */
	public static final String CONFIG_PERSON_ENABLE = "personPlayEnable";
	public static final String CONFIG_CAR_ENABLE = "carPlayEnable";
	/** 是否支持自动重启开启 */
	public static final String CONFIG_AUTO_REBOOT = "autoReboot";
	/** 摄像头wiper是否开启 */
	public static final String CONFIG_WIPER_ENABLE = "wiperEnable";
	/** 录像配置 */
	public static final String LOCAL_CONFIG_RECORD = "recordConfigEnable";
	public static final String CONFIG_SD_DISK_ENABLE = "sdDiskEnable";
	/** 变倍 */
	public static final String CONFIG_ZOOM_ENABLE = "zoomEnable";
	/** 整点报时 */
	public static final String LOCAL_CONFIG_HOURREPORTING = "hourrePorting";
	/** 联动智能白光 */
	public static final String CONFIG_LINK_SMART_WHITE_LIGHT = "linkSmartWihteLight";
	/**
	 * The audio sample rate key keeps the Enable suffix, as do the volume control keys that
	 * follow.
	 */
	public static final String CONFIG_AUDIO_SAMPLERATE_ENABLE = "audioSampleRateEnable";
	/** 输入音量控制 */
	public static final String LOCAL_CONFIG_INVOLUMECTRENABLE = "involCtrSupportEnable";
	/** 输出音量控制 */
	public static final String LOCAL_CONFIG_OUTVOLUMECTRENABLE = "outvolCtrSupportEnable";
	/** 灯光配置 */
	public static final String LOCAL_CONFIG_LIGHTCONFIGENABLE = "lightConfigEnable";
	/**
	 * The value "voiceAuto" shares the LOCAL_CONFIG_ prefix with the keys above but has no Enable
	 * suffix.
	 */
	public static final String LOCAL_CONFIG_VOICE_AUTO = "voiceAuto";
	//权限能力集默认值
	public static final String AUTH_ABILITY_DEFAULT = "1:1:0:0";
	/**
	 * Three boolean permission defaults, all true, kept apart from AUTH_ABILITY_DEFAULT above,
	 * which is a single string of four colon-separated fields.
	 */
	public static final boolean AUTH_DEFAULT_REALPLAY = true;
	public static final boolean AUTH_DEFAULT_PTZ = true;
	public static final boolean AUTH_DEFAULT_HARDPLAY = true;
	/**
	 * TALK_PARAM ("talkParam") has no CONFIG_ prefix and is a different string from
	 * CONFIG_TALK_PARAM ("talkParamAbility"), so the two are not interchangeable.
	 */
	public static final String TALK_PARAM = "talkParam";

	//工作状态 0唤醒状态 1低功耗状态 2关机状态
	public static final int WORK_STATE_WAKE_UP = 0;
	/**
	 * Work state codes run from 0 to 2; any other value is not one of the states defined here.
	 */
	public static final int WORK_STATE_LOW_POWER = 1;
	public static final int WORK_STATE_SHUT_DOWN = 2;
	//查询是否支持预录列表的能力集
	public static final String CONFIG_PRE_RECORD_LIST_ENABLE = "preRecordListEnable";
	/**
	 * Same value as CONFIG_PERSET_ENABLE ("presetEnable"), so both constants name one key and are
	 * interchangeable.
	 */
	public static final String CONFIG_PRESET_ENABLE = "presetEnable";
	//查询是否支持实时位置上报的能力集
	public static final String CONFIG_PTZ_REAL_POS_ENABLE = "ptzRealPosEnable";
	//查询是否支持获取全部云台能力的能力集
	public static final String CONFIG_ALL_PTZ_ABILITY_ENABLE = "getAllPTZAbility";
	//查询是否支持获取sim卡检测的能力集
	public static final String CONFIG_SIM_DETECTION_ABILITY_ENABLE = "getSIMDetectionAbility";
	//查询是否支持获取PIR探测的能力集
	public static final String CONFIG_PIR_DETECTION_ABILITY_ENABLE = "getPirDetectionAbility";
	//查询是否支持获取低功耗保护的能力集
	public static final String CONFIG_LOW_POWER_PROTECT_ABILITY_ENABLE = "getLowPowerProtectAbility";
	//查询是否支持获取定时唤醒的能力集
	public static final String CONFIG_TIMED_WAKEUP_DETECTION_ABILITY_ENABLE = "geTimedWakeupDetectionAbility";

	/**
	 * videoBlockTimeEnable differs from the earlier videoBlockEnable key by the Time part, so the
	 * two are separate keys.
	 */
	public static final String CONFIG_VIDEO_MODEL_ENABLE = "videoModelEnable";
	public static final String CONFIG_VIDEO_BLOCK_TIME_ENABLE = "videoBlockTimeEnable";
}
