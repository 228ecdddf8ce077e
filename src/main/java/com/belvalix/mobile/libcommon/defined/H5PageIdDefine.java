package com.belvalix.mobile.libcommon.defined;

/**
 * h5 open page id
 */
public class H5PageIdDefine {

    //open privacy policy page
    public static final int H5_PAGE_PRIVACY_POLICY = 1;

    //open  activities page
    public static final int H5_PAGE_ACTIVITIES = 2;

    //open landline page
    public static final int H5_PAGE_LANDLINE = 3;

    //open family page
    public static final int H5_PAGE_FAMILY_MUMBER = 4;

    //open subscription page
    public static final int H5_PAGE_SUBSCRIPTION = 5;

    //open payment page
    public static final int H5_PAGE_PAYMENTS = 6;

    //open personal info page
    public static final int H5_PAGE_PERSONAL = 7;
    /**
     * migrate to temp key page
     */
    public static final int H5_PAGE_TMPKEY = 8;

    /**
     * migrate to door_release pin page
     */
    public static final int H5_PAGE_DOOR_RELEASE_PIN_PAGE = 9;

    /**
     * migrate to arming alarm logs page
     */
    public static final int H5_PAGE_ARMING_ALARM_LOGS = 10;

    /**
     * migrate to help page
     */
    public static final int H5_PAGE_HELP_PAGE = 11;

    /**
     * migrate to user agreement page
     */
    public static final int H5_PAGE_USER_AGREEMENT_PAGE = 12;
    /**
     * migrate to privacy policy agreement page
     */
    public static final int H5_PAGE_PROTOCOL_PAGE = 13;

    /**
     * migrate to Notification page
     */
    public static final int H5_PAGE_NOTIFICATION = 14;

    /**
     * migrate to Forget password page
     */
    public static final int H5_PAGE_FORGET_PASSWORD = 15;

    /**
     * migrate to Charge page
     */
    public static final int H5_PAGE_CHARGE_DEAL = 16;

    /**
     * migrate to preference
     */
    public static final int H5_PAGE_PREFERENCE = 17;

    /**
     * migrate to permission setting
     */
    public static final int H5_PAGE_PERMISSION_SETTING = 18;

    /**
     * migrate to contact preference
     */
    public static final int H5_PAGE_CONTACT_PREFERENCE = 19;


}
