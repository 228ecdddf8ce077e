package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: 页面的跳转类型
 */
public class PageTypeDefined {


    /**
     * 扫一扫的时候，跳转到扫码登陆界面
     */
    public static final int PAGE_TYPE_SCAN_LOGIN    = 1;

    /**
     * 扫一扫的时候，跳转到设备分配界面
     */
    public static final int PAGE_TYPE_SCAN_LINK     = 2;

    /**
     * 扫一扫的时候，跳转到第三方设备分配界面
     */
    public static final int PAGE_TYPE_SCAN_TIANDI   = 3;

    /**
     * 设置页面的时候，扫描二维码
     */
    public static final int PAGE_TYPE_SETTINGS_DISCOVER = 10;
}
