/*
 * Int source tags for refresh messages. 0 is the catch-all for any other source, and 1 and 2 name
 * the landline and site-change paths.
 */
package com.belvalix.mobile.libcommon.defined;

/**
 * System Description:Identifies where a refresh message comes from
 **/
public class MessageFromType {

    public static final int OTHER_REFRESH = 0;//Other refresh
    public static final int H5_CALL_SETTING_LANDLINE_REFRESH = 1;//Call to landline refresh
    public static final int VIEW_CHANGE_SITE_REFRESH = 2;//View change site refresh
}
