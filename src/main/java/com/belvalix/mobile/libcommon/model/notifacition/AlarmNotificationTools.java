/*
 * Builds the title and body text of alarm notifications, both for a raised alarm
 * (DclientAlarmInfoWrap) and for an alarm-deal record (DclientAlarmDealInfoWrap). Each method
 * except the door variant first gets the platform version from VersionCheckTools. When that
 * version is 5200 or above and the alarm is not marked customized (UnAlarmCustomize != 1), the
 * title is built from the localized alarm_zone, alarm_location and alarm_code string arrays.
 * Otherwise the text comes from the raw type string the alarm carries. The zone, location and code
 * numbers are 1-based and are turned into array indices by subtracting one.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.content.Context;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.defined.VersionDefined;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;

public class AlarmNotificationTools {
    /**
     * On the localized path only the address is shown. Otherwise the raw type follows a dash, so
     * address Gate with type Fire gives "Gate-Fire".
     */
    public static String getAlarmNotificationContent(Context context, DclientAlarmInfoWrap alarmInfo) {
        int openPlatformVersion = VersionCheckTools.checkPlatformVersion(context);
        if (openPlatformVersion >= VersionDefined.PLATFORM_VERSION_V5_2 && alarmInfo.getUnAlarmCustomize() != 1) {
            return String.format("%s", alarmInfo.getAddress());
        } else {
            return String.format("%s-%s", alarmInfo.getAddress(), alarmInfo.getAlarm_type());
        }
    }

    /**
     * A null context returns an empty string. On the non-localized path the result is always the
     * generic alarm string resource, whatever the alarm's fields hold.
     */
    public static String getAlarmNotificationTitle(Context context, DclientAlarmInfoWrap alarmInfo) {
        if (context == null) {
            return "";
        }
        int openPlatformVersion = VersionCheckTools.checkPlatformVersion(context);

        String[] alarmZoneList = context.getResources().getStringArray(R.array.alarm_zone);
        // A value of 0 becomes index -1. A code of 0 is not one of the special cases, so it
        // reaches the bounds check below and falls back to the type text.
        int unAlarmZone = (int) (alarmInfo.getUnAlarmZone() - 1);
        String[] alarmLocationList = context.getResources().getStringArray(R.array.alarm_location);
        int unAlarmLocation = (int) (alarmInfo.getUnAlarmLocation() - 1);
        String[] alarmCodeList = context.getResources().getStringArray(R.array.alarm_code);
        int unAlarmCode = (int) (alarmInfo.getAlarm_code() - 1);

        if (openPlatformVersion >= VersionDefined.PLATFORM_VERSION_V5_2 && alarmInfo.getUnAlarmCustomize() != 1) {
            // Code 1 (index 0) has no localized name on this path and shows the alarm's own type
            // text.
            if (unAlarmCode == 0) {
                return alarmInfo.getAlarm_type();
            } else if (unAlarmCode == 6 || unAlarmCode == 7 || unAlarmCode == 9 || unAlarmCode == 14) {
                // These alarm codes are shown by their code name only
                return alarmCodeList[unAlarmCode];
            } else {
                // If any index lies outside its array, the method returns the raw type text
                // instead of throwing.
                if (unAlarmZone < 0 || unAlarmZone >= alarmZoneList.length || unAlarmLocation < 0 || unAlarmLocation >= alarmLocationList.length|| unAlarmCode < 0 || unAlarmCode >= alarmCodeList.length) {
                    return alarmInfo.getAlarm_type();
                }
                // Example: zone 2, location 1 and code 3 give indices 1, 0 and 2. The title is
                // then alarm_zone[1], alarm_location[0] and alarm_code[2], joined by single
                // spaces.
                return String.format("%s %s %s", alarmZoneList[unAlarmZone], alarmLocationList[unAlarmLocation], alarmCodeList[unAlarmCode]);
            }
        } else {
            return context.getString(R.string.alarm);
        }
    }

    /**
     * Door alarms show only the address and skip the version check.
     */
    public static String getAlarmNotificationDoorContent(DclientAlarmInfoWrap alarmInfo) {
        return String.format("%s", alarmInfo.getAddress());
    }

    /**
     * Follows the same rule as getAlarmNotificationContent, using the device name and type text of
     * the deal record.
     */
    public static String getAlarmDealNotificationContent(Context context, DclientAlarmDealInfoWrap alarmInfo) {
        int openPlatformVersion = VersionCheckTools.checkPlatformVersion(context);
        if (openPlatformVersion >= VersionDefined.PLATFORM_VERSION_V5_2 && alarmInfo.getUnAlarmCustomize() != 1) {
            return String.format("%s", alarmInfo.getSzDevName());
        } else {
            return String.format("%s-%s", alarmInfo.getSzDevName(), alarmInfo.getSzType());
        }
    }

    /**
     * Mirrors getAlarmNotificationTitle, reading the code from NAlarmCode and falling back to
     * SzType. Here context is dereferenced without a null check, so it must be non-null.
     */
    public static String getAlarmDealNotificationTitle(Context context, DclientAlarmDealInfoWrap alarmInfo) {
        int openPlatformVersion = VersionCheckTools.checkPlatformVersion(context);

        String[] alarmZoneList = context.getResources().getStringArray(R.array.alarm_zone);
        int unAlarmZone = (int) (alarmInfo.getUnAlarmZone() - 1);
        String[] alarmLocationList = context.getResources().getStringArray(R.array.alarm_location);
        int unAlarmLocation = (int) (alarmInfo.getUnAlarmLocation() - 1);
        String[] alarmCodeList = context.getResources().getStringArray(R.array.alarm_code);
        int unAlarmCode = (int) (alarmInfo.getNAlarmCode() - 1);

        if (openPlatformVersion >= VersionDefined.PLATFORM_VERSION_V5_2 && alarmInfo.getUnAlarmCustomize() != 1) {
            if (unAlarmCode == 0) {
                return alarmInfo.getSzType();
            } else if (unAlarmCode == 6 || unAlarmCode == 7 || unAlarmCode == 9 || unAlarmCode == 14) {
                // These alarm codes are shown by their code name only
                return alarmCodeList[unAlarmCode];
            } else {
                if (unAlarmZone < 0 || unAlarmZone >= alarmZoneList.length || unAlarmLocation < 0 || unAlarmLocation >= alarmLocationList.length|| unAlarmCode < 0 || unAlarmCode >= alarmCodeList.length) {
                    return alarmInfo.getSzType();
                }
                return String.format("%s %s %s", alarmZoneList[unAlarmZone], alarmLocationList[unAlarmLocation], alarmCodeList[unAlarmCode]);
            }
        } else {
            // On the non-localized path deal records get an empty title, while raised alarms get
            // the generic alarm string.
            return "";
        }
    }
}
