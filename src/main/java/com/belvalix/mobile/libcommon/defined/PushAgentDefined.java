/*
 * The MIPUSH app id and app key used for push registration.
 */
package com.belvalix.mobile.libcommon.defined;

public class PushAgentDefined
{
    /*小米推送 REGIST*/
    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
}
