/*
 * Groups home constants: int category codes 0 to 2 in HomeItemType, and string item keys in
 * HomeItem, each key prefixed by the name of one of those categories.
 */
package com.belvalix.mobile.libcommon.modularization.defined;

/**
 * Description: Home item defined;
 *
 */
public interface HomeDefined {

    /**
     * home item type.
     *
     */
    interface HomeItemType{
        /**
         * Codes are consecutive from 0.
         */
        int ORGANIZATION = 0;
        int RECORDS = 1;
        int REPORTS = 2;
    }

    /**
     * home item.
     *
     */
    interface HomeItem{
        String ORGANIZATION_PERSONNEL = "organization_personnel";
        String ORGANIZATION_GROUP = "organization_group";
        String RECORDS_ALARM = "records_alarm";
        String RECORDS_NOTIFICATION = "records_notification";
        String REPORTS_DAILY_ATTENDANCE = "reports_daily_attendance";
        String REPORTS_MUSTER = "reports_muster";
    }

}
