/*
 * Lists the role identifiers as numeric strings, so roles must be compared with equals rather than
 * parsed or compared by reference.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * Describe: 角色的定义，目前包含了个人 + 商用的所有角色
 */
public class RoleDefined {
    // 个人
    public static final String ROLE_PERSONAL_MAIN_ACCOUNT = "10";
    /**
     * Personal roles begin with 1 and community roles with 2.
     */
    public static final String ROLE_PERSONAL_NO_MAIN_ACCOUNT = "11";

    // 商用
    public static final String ROLE_COMMUNITY_MAIN_ACCOUNT = "20";
    public static final String ROLE_COMMUNITY_NO_MAIN_ACCOUNT = "21";

    public static final String ROLE_PM = "40";
    public static final String ROLE_ADMIN = "41";

    public static final String ROLE_WORK_STAFF = "30";
    public static final String ROLE_WORK_NEW = "32";
    public static final String ROLE_WORK_ADMIN = "31";
}
