/*
 * Integer codes for status bar events, each distinct. 1000 is kept apart from the 0 to 6 event
 * range, and -1 marks an event with no defined type.
 */
package com.belvalix.mobile.libcommon.defined;

public final class NotificationIdDefined
{
    //自定义状态栏事件类型，根据功能模块增加、修改事件类型，区分用户对哪一个事件响应而设置,避免引用受到其它模块
    public static final int SHOW_CALL = 0;        //呼叫信息状态栏

    public static final int SHOW_SMS = 1;         //短信信息状态栏

    public static final int SHOW_ALARM = 2;       //报警信息状态栏

    public static final int SHOW_BIND_CHANGE = 3; //从设备列表中被移除

    public static final int SHOW_AKCS_ALARM = 4; //上行Akcs报警信息
    public static final int SHOW_AKCS_ALARM_DEAL = 5; //下行Akcs处理报警信息
    public static final int SHOW_AKCS_MOTION = 6; //上行Akcs移动信息

    public static final int SHOW_APPLICATION_STATUS = 1000;

    //未定义消息
    public static final int UNKNOWN = -1;
}
