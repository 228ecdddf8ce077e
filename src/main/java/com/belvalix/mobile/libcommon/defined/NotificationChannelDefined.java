/*
 * Ids, names and descriptions of two notification channels, plus the notification id for calls.
 * Android identifies a channel by its id string, so changing an id value registers a separate
 * channel rather than updating the existing one.
 */
package com.belvalix.mobile.libcommon.defined;

public final class NotificationChannelDefined
{
    public static final String CHANNEL_MIPUSH_ID = "channel_1001"; // xiaomipush 来电推送消息渠道 id
    public static final int CALL_NOTIFY_ID = 1001;
    public static final String CHANNEL_MIPUSH_NAME = "云对讲来电消息通知"; // xiaomipush 来电消息渠道名称
    public static final String CHANNEL_MIPUSH_DESCRIPTION = "云对讲收到离线来电通知"; // xiaomipush 来电消息渠道描述

    public static final String CHANNEL_COMMON_ID = "channel_1002"; // 通用推送消息渠道 id
    public static final String CHANNEL_COMMON_NAME = "云对讲"; // 通用消息渠道名称
    public static final String CHANNEL_COMMON_DESCRIPTION = "云对讲收到离线来电通知"; // 通用消息渠道描述
}
