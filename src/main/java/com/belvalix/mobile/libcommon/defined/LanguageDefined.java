/*
 * Lowercase language tags. Because String.equals is case-sensitive, a value such as "zh-CN" only
 * equals ZH_CN after it is lowercased.
 */
package com.belvalix.mobile.libcommon.defined;

public class LanguageDefined {
    public static final String ZH_CN="zh-cn";
    public static final String ZH_TW = "zh-tw";
    public static final String ZH_KP = "ko-kp";
    public static final String EN = "en";
    public static final String BS_BA = "bs-ba";
    public static final String BS = "bs";
    public static final String JA = "ja";
    /**
     * Two entries are full words, "korean" and "turkish", rather than codes, so a lookup by code
     * never matches them.
     */
    public static final String KOREAN = "korean";
    public static final String JA_JP = "ja-jp";
    public static final String RU = "ru";
    public static final String RU_RU = "ru-ru";
    public static final String DA = "da";
    public static final String DA_DK = "da-dk";
    public static final String VI = "vi";
    public static final String VI_VN = "vi-vn";
    public static final String PL = "pl";
    public static final String PL_PL = "pl-pl";
    public static final String TR_TR = "tr-tr";
    public static final String TURKISH = "turkish";
}
