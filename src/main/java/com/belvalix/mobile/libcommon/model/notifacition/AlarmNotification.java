/*
 * Builds the custom alarm notification layout as a RemoteViews and fills its time, optional title
 * and content text from an alarm wrapper. Two constructors turn the wrapper's one-based zone,
 * location and code numbers into labels from three string-array resources when the platform
 * version allows. Otherwise they fall back to "name-type" text, and the third constructor always
 * uses that fallback. NotifiyModel sets the result as a notification's content views.
 */
package com.belvalix.mobile.libcommon.model.notifacition;

import android.content.Context;
import android.widget.RemoteViews;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.defined.VersionDefined;
import com.belvalix.mobile.libcommon.utils.VersionCheckTools;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;

public class AlarmNotification extends RemoteViews
{
    /**
     * Fills the time and content of a received alarm and sets no title. The content starts with
     * the wrapper's address and a dash. What follows depends on the platform version, the
     * customize flag and the alarm code.
     */
    public AlarmNotification(Context context ,String packageName, DclientAlarmInfoWrap wrap)
    {
        super(packageName, R.layout.notification_alarm);
        setTextViewText(R.id.tv_motion_time,wrap.getAlarm_time());
        int platformVersion = VersionCheckTools.checkPlatformVersion(context);
        String[] alarms_zone = context.getResources().getStringArray(R.array.alarm_zone);
        String[] alarms_location = context.getResources().getStringArray(R.array.alarm_location);
        String[] alarms_code = context.getResources().getStringArray(R.array.alarm_code);
        // The wrapper numbers start at 1, so each is shifted to a zero-based array index, and a
        // value of 0 becomes -1 and fails the bounds check below. For example, zone 2, location 3
        // and code 4 give indices 1, 2 and 3.
        int zone = (int) wrap.getUnAlarmZone() -1;
        int location = (int) wrap.getUnAlarmLocation() -1;
        int code = (int) wrap.getAlarm_code() - 1;
        String content;
        // Labels from the arrays are used only on platform version V5_2 or later and when the
        // customize flag is not 1. Otherwise the text is the address and the wrapper's own alarm
        // type.
        if (platformVersion >= VersionDefined.PLATFORM_VERSION_V5_2 && wrap.getUnAlarmCustomize() != 1) {
            // Code 1 (index 0) keeps the wrapper's alarm type. Codes 7 and 8 (indices 6 and 7)
            // show only the code label, with no zone or location.
            if (code == 0) {
                content = String.format("%s-%s",wrap.getAddress(),wrap.getAlarm_type());
            } else if (code == 6 || code == 7 ) {
                content = String.format("%s-%s",wrap.getAddress(), alarms_code[code]);
            } else {
                // All three indices must fall inside their arrays to build the full text, such as
                // "address-zone location code" from indices 1, 2 and 3. Any out-of-range value
                // falls back to the alarm type.
                if ( (zone >= 0 && zone < alarms_zone.length) && (location >= 0 && location < alarms_location.length) && (code >= 0 && code < alarms_code.length) ) {
                    content = String.format("%s-%s %s %s",wrap.getAddress(),alarms_zone[zone], alarms_location[location],alarms_code[code]);
                } else {
                    content = String.format("%s-%s",wrap.getAddress(),wrap.getAlarm_type());
                }
            }
        } else {
            content = String.format("%s-%s",wrap.getAddress(),wrap.getAlarm_type());
        }
        setTextViewText(R.id.tv_alarm_content,content);

    }

    /**
     * Follows the same rules as the first constructor, but for a handled-alarm wrapper. The text
     * starts with the device name, the fallback uses the wrapper's type, and the given title and
     * time go into their own views.
     */
    public AlarmNotification(Context context ,String packageName,String title, DclientAlarmDealInfoWrap wrap)
    {
        super(packageName, R.layout.notification_alarm);
        setTextViewText(R.id.tv_alarm_time,wrap.getSzTime());
        setTextViewText(R.id.tv_alarm_title,title);

        int platformVersion = VersionCheckTools.checkPlatformVersion(context);
        String[] alarms_zone = context.getResources().getStringArray(R.array.alarm_zone);
        String[] alarms_location = context.getResources().getStringArray(R.array.alarm_location);
        String[] alarms_code = context.getResources().getStringArray(R.array.alarm_code);
        int zone = (int) wrap.getUnAlarmZone() -1;
        int location = (int) wrap.getUnAlarmLocation() -1;
        int code = (int) wrap.getNAlarmCode() - 1;
        String content;
        if (platformVersion >= VersionDefined.PLATFORM_VERSION_V5_2 && wrap.getUnAlarmCustomize() != 1) {
            if (code == 0) {
                content = String.format("%s-%s",wrap.getSzDevName(),wrap.getSzType());
            } else if (code == 6 || code == 7 ) {
                content = String.format("%s-%s",wrap.getSzDevName(), alarms_code[code]);
            } else {
                if ( (zone >= 0 && zone < alarms_zone.length) && (location >= 0 && location < alarms_location.length) && (code >= 0 && code < alarms_code.length) ) {
                    content = String.format("%s-%s %s %s",wrap.getSzDevName(),alarms_zone[zone], alarms_location[location],alarms_code[code]);
                } else {
                    content = String.format("%s-%s",wrap.getSzDevName(),wrap.getSzType());
                }
            }
        } else {
            content = String.format("%s-%s",wrap.getSzDevName(),wrap.getSzType());
        }
        setTextViewText(R.id.tv_alarm_content,content);
    }

    /**
     * Fills time, title and content without reading resources or the platform version, so the
     * content is always "address-type".
     */
    public AlarmNotification(String packageName, String title, DclientAlarmInfoWrap wrap)
    {
        super(packageName, R.layout.notification_alarm);
        setTextViewText(R.id.tv_motion_time,wrap.getAlarm_time());
        setTextViewText(R.id.tv_alarm_title,title);
        String content = String.format("%s-%s",wrap.getAddress(),wrap.getAlarm_type());
        setTextViewText(R.id.tv_alarm_content,content);
    }
}
