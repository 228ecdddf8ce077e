/*
 * Shared constants for user types, login roles, an RF-card display flag, RTP encryption switching
 * and door hold-open state.
 */
package com.belvalix.mobile.libcommon.defined;

public class AccountDefined {
    /**
     * These user types are strings, while the login types below are ints with admin at 2, so "1"
     * here and 1 there do not name the same role.
     */
    public static final String USER_TYPE_ENDUSER = "0";
    public static final String USER_TYPE_ADMIN = "1";

    public static final int RF_CARD_SHOW = 1;

    // init user type when login
    public static final int LOGIN_USER_TYPE_ENDUSER = 0;
    public static final int LOGIN_USER_TYPE_PROPERTY_MANAGER = 1;
    public static final int LOGIN_USER_TYPE_ADMIN = 2;

    //RTP reception to set whether to encrypt
    public static final int RTP_CONFUSE_TRUE = 1;
    public static final int RTP_CONFUSE_FALSE = 0;

    //Hold open the door
    public static final String HOLD_OPEN_OPEN = "1";
    public static final String HOLD_OPEN_CLOSE = "0";
}
