/*
 * Checks rules of the libcommon helpers by calling their static tools with inputs built here.
 * Covered are IP literal detection, version comparison and the stored platform version, and
 * whole-value format matching. Also covered are the unlock relay lists built from a device's relay
 * JSON, the page a tapped push opens, rollover of the next day and hour, and the error text sent
 * back to the web page. Robolectric supplies the application for the tools that need one.
 */
package com.belvalix.mobile.libcommon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.DateTimeBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.bean.QrData;
import com.belvalix.mobile.libcommon.datastruct.PushParams;
import com.belvalix.mobile.libcommon.params.UnlockParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void ipv6LiteralsAreAddressesBadLiteralsAreNot() {
        // UrlTools reaches an address over http and a name over https (UrlToolsTest); IPv6 here
        assertTrue(SystemTools.isIPAddress("[fe80::1]:443"));
        // A bare IPv6 literal counts as an address, like a bracketed one with a port; 1:2:3 has
        // too few groups, and 256 is out of an IPv4 octet's range.
        assertTrue(SystemTools.isIPAddress("2001:db8::1"));
        assertFalse(SystemTools.isIPAddress("256.1.1.1"));
        assertFalse(SystemTools.isIPAddress("1:2:3"));
        // null gives false, not an error.
        assertFalse(SystemTools.isIPAddress(null));
        // a literal needs no lookup and keeps its port
        assertEquals("10.0.0.2:5070", SystemTools.domainsToIPV4("10.0.0.2:5070"));
    }

    @Test
    public void versionsCompareByNumberPerPartAndPlatformVersionIsKept() {
        // Parts compare as numbers, so 10 beats 9; a missing part counts as 0, which makes 6.5
        // equal to 6.5.0 and less than 6.5.1.
        assertTrue(VersionCheckTools.compareVersion("6.10.0", "6.9.9") > 0);
        assertEquals(0, VersionCheckTools.compareVersion("6.5", "6.5.0"));
        assertTrue(VersionCheckTools.compareVersion("6.5", "6.5.1") < 0);

        VersionCheckTools.init(RuntimeEnvironment.getApplication());
        // Before any version is saved, the check gives 0.
        assertEquals(0, VersionCheckTools.checkPlatformVersion(null));
        VersionCheckTools.savePlatformVersion("5200");
        // Saving null leaves the stored 5200 in place.
        VersionCheckTools.savePlatformVersion(null);
        assertEquals(5200, VersionCheckTools.checkPlatformVersion(null));
    }

    @Test
    public void checkFormatNeedsTheWholeValueToMatch() {
        // checkFormat returns 0 on a match and -1 otherwise; 506000 fails although it starts with
        // five digits, so the pattern has to match the whole value.
        assertEquals(0, RegExTools.checkFormat(null, "5060", "\\d{1,5}"));
        assertEquals(-1, RegExTools.checkFormat(null, "506000", "\\d{1,5}"));
        assertEquals(-1, RegExTools.checkFormat(null, "a b", "[^\\s]{1,32}"));
        // A null value fails even against a pattern that accepts any text.
        assertEquals(-1, RegExTools.checkFormat(null, null, "[\\s\\S]{1,32}"));
    }

    @Test
    public void unlockKeepsEnabledRelaysOfTheScreen() {
        DeviceData device = new DeviceData();
        device.stringMap.put("Mac", "0C1105000001");
        device.stringMap.put("RelayJSONArray", "[{\"relay_id\":0,\"door_name\":\"Gate\",\"enable\":1,\"relay_status\":1,\"show_home\":1,\"show_talking\":0},"
                + "{\"relay_id\":1,\"door_name\":\"Garage\",\"enable\":\"1\",\"show_home\":0,\"show_talking\":1},"
                + "{\"relay_id\":2,\"door_name\":\"Off\",\"enable\":0,\"show_home\":1,\"show_talking\":1}]");
        device.stringMap.put("SecurityRelayJSONArray", "[{\"relay_id\":0,\"door_name\":\"Safe\",\"enable\":1,\"show_home\":1,\"show_talking\":1}]");

        // For the talking screen, only enabled relays with show_talking 1 are kept. Relay 1
        // qualifies, with enable given as the string "1"; relay 0 has show_talking 0, and relay 2
        // is disabled.
        UnlockParams talking = UnlockParamsTools.buildUnlockParams(device, true, false);
        assertEquals(1, talking.unlockCount);
        assertEquals("Garage", talking.relayList.get(0).door_name);

        // The fourth argument adds the security relays, so the home list is Gate from the normal
        // list and then Safe from the security list; relay 2 is dropped as disabled.
        UnlockParams home = UnlockParamsTools.buildUnlockParams(device, false, true, true);
        assertEquals(2, home.unlockCount);
        assertEquals("Gate", home.relayList.get(0).door_name);
        assertEquals("Safe", home.relayList.get(1).door_name);
        assertEquals("0C1105000001", home.deviceMac);
        // favourites tell the two lists apart by type; the door reported the gate open
        assertEquals("security_relay", home.relayList.get(1).type);
        // Gate has relay_status 1 and reads as open; Safe has no status and reads as closed.
        assertTrue(UnlockParamsTools.getRelayStatus(home.relayList.get(0)));
        assertFalse(UnlockParamsTools.getRelayStatus(home.relayList.get(1)));

        assertEquals(2, UnlockParamsTools.buildIndoorUnlockParams(device).unlockCount);
        // Relay JSON that does not parse gives an empty list rather than an exception, and a null
        // device gives null.
        device.stringMap.put("RelayJSONArray", "not json");
        assertEquals(0, UnlockParamsTools.buildUnlockParams(device, false, true).unlockCount);
        assertNull(UnlockParamsTools.buildUnlockParams(null, false, true));
    }

    @Test
    public void aTappedPushOpensThePageOfItsType() {
        PushParams motion = push("MOTION", false, null, null);
        assertEquals(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE, PushMessageTools.getPageEvent(motion).id);

        // An ALARM push with an alarm id and a mac opens that door's live view with arg1 set to 1;
        // with an empty id and mac it opens the alarm page.
        MessageEvent doorAlarm = PushMessageTools.getPageEvent(push("ALARM", false, "17", "0C1105000001"));
        assertEquals(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_MONITOR_PAGE, doorAlarm.id);
        assertEquals(1, doorAlarm.arg1);
        assertEquals(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE, PushMessageTools.getPageEvent(push("ALARM", false, "", "")).id);
        assertEquals(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_ALARM_PAGE, PushMessageTools.getPageEvent(push("DEALALARM", true, null, null)).id);
        assertEquals(MessageDefined.MSG_RECEIVER_TO_VIEW_OPEN_NOTIFICATION_PAGE, PushMessageTools.getPageEvent(push("TEXT_MSG", false, null, null)).id);
        // FORCELOGOUT and a missing type lead to no page, so getPageEvent returns null.
        assertNull(PushMessageTools.getPageEvent(push("FORCELOGOUT", false, null, null)));
        assertNull(PushMessageTools.getPageEvent(push(null, false, null, null)));
    }

    @Test
    public void theNextDayAndHourOfADateTimeKeepItsMonth() {
        // Both cases cross a month end: the day or hour carries into the next month, and the time
        // of day or the minute is kept.
        DateTimeBean day = DateTools.getNextDayDateTimeBean(new DateTimeBean(2026, 1, 31, 22, 0));
        assertEquals("2026-2-1 22:0", day.year + "-" + day.month + "-" + day.day + " " + day.hourOfDay + ":" + day.minute);
        DateTimeBean hour = DateTools.getNextHourDateTimeBean(new DateTimeBean(2026, 4, 30, 23, 15));
        assertEquals("2026-5-1 0:15", hour.year + "-" + hour.month + "-" + hour.day + " " + hour.hourOfDay + ":" + hour.minute);
    }

    @Test
    public void failureRepliesToTheWebPageCarryTheMessageText() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // An empty QrData gets the failure reply, with its readable text under errorMsg.
        assertEquals("Failed to recognize the QR code", H5JsonDataTools.buildSendLinkDataJSONObject(new QrData()).getString("errorMsg"));
        assertEquals("The camera is not enabled", H5JsonDataTools.buildLickCameraPermissionJSONObject().getString("errorMsg"));
    }

    /**
     * Fills only the fields getPageEvent is checked against here: the type, the unlock-alarm flag,
     * the alarm id and the alarm mac.
     */
    private static PushParams push(String type, boolean unlockAlarm, String alarmId, String alarmMac) {
        PushParams params = new PushParams();
        params.pushType = type;
        params.isUnlockAlarm = unlockAlarm;
        params.alarmId = alarmId;
        params.alarmMac = alarmMac;
        return params;
    }
}
