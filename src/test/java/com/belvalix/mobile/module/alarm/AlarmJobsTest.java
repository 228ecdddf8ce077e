/*
 * Runs the whole app, with MyApplication, signed in to its main screen. The door reports alarms
 * and motion from a thread named "dclient" through the cloud client's registered callbacks. The
 * AppUser rule supplies the host and an account, and the tests watch the account's undealtAlarms
 * list to see an alarm dealt. Each case runs in its own sandbox, set apart by
 * instrumentedPackages. With the app closed, a case takes the newest notification from
 * Robolectric's notification shadow and sends its content intent.
 */
package com.belvalix.mobile.module.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.DeviceStandIn;
import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.media.view.MonitorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * Alarms and motion from the door, which the cloud client reports through the callbacks the app
 * registered: a dialog on the screen the user is on, or a notification when the app is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AlarmJobsTest {
    /**
     * The rule sets up the host app and the account for each test.
     */
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = user.host;
        // The account state is set before logInToMain, so the app starts with alarm 17 pending and
        // motion alerts on.
        user.account.undealtAlarms.add("17");
        user.account.motionAlert = true;
        user.logInToMain();
        // Every report goes through the callbacks the app registers, so each test waits for that
        // registration first.
        host.waitUntil(DeviceStandIn::isCloudClientRegistered, "the cloud client's callbacks registered");
    }

    @Test
    @Config(instrumentedPackages = "process.alarm_on_screen")
    public void anAlarmOnScreenIsDealtFromItsDialog() throws Exception {
        reportAlarm(0);
        // The dialog must show the door name and the alarm type joined as "Front door-Fire", and
        // its deal button must clear alarm 17.
        user.waitForTexts("Front door-Fire");
        host.click(host.app.getString(R.string.deal_alarm));
        host.waitUntil(user.account.undealtAlarms::isEmpty, "the alarm dealt on the cloud");
    }

    @Test
    @Config(instrumentedPackages = "process.alarm_closed")
    public void anUnlockAlarmWithTheAppClosedIsANotificationWhoseTapDealsItAndShowsTheDoor() throws Exception {
        // closeAll ends every screen, so the report must arrive as a notification instead of a
        // dialog.
        host.closeAll();
        reportAlarm(1);
        tapNotification();
        // A tap on the notification must both open MonitorActivity and deal the alarm.
        user.waitForScreen(MonitorActivity.class);
        host.waitUntil(user.account.undealtAlarms::isEmpty, "the alarm dealt on the cloud");
    }

    @Test
    @Config(instrumentedPackages = "process.motion_on_screen")
    public void motionOnScreenOpensTheLiveViewFromItsDialog() throws Exception {
        reportMotion();
        // The motion dialog's text is the motion_content string formatted with the door's name.
        user.waitForTexts(String.format(host.app.getString(R.string.motion_content), "Front door"));
        host.click(host.app.getString(R.string.dialog_view));
        user.waitForScreen(MonitorActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.motion_closed")
    public void motionWithTheAppClosedIsANotificationWhoseTapOpensTheLiveView() throws Exception {
        host.closeAll();
        reportMotion();
        tapNotification();
        user.waitForScreen(MonitorActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.two_alarms_closed")
    public void theOlderOfTwoAlarmNotificationsDealsItsOwnAlarm() throws Exception {
        // A second pending alarm, 18, lets the test check that each notification deals only its
        // own alarm.
        user.account.undealtAlarms.add("18");
        host.closeAll();
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        reportAlarm(1);
        // Notifications are told apart by identity: latest returns a different object once the
        // second notification is posted.
        host.waitUntil(() -> latest(manager) != null, "the first notification");
        Notification older = latest(manager);
        host.callFromThread("dclient", () -> DeviceStandIn.alarm("18", "Fire", "Front door", 1, AppUser.DOOR_MAC));
        host.waitUntil(() -> latest(manager) != older, "the second notification");
        // Sending the older notification's content intent must deal alarm 17 only, leaving exactly
        // ["18"] pending.
        older.contentIntent.send();
        host.settle();
        host.waitUntil(() -> !user.account.undealtAlarms.contains("17"), "the older alarm dealt on the cloud");
        assertEquals(Collections.singletonList("18"), user.account.undealtAlarms);
    }

    private void reportAlarm(long code) throws InterruptedException {
        host.callFromThread("dclient", () -> DeviceStandIn.alarm("17", "Fire", "Front door", code, AppUser.DOOR_MAC));
    }

    private void reportMotion() throws InterruptedException {
        host.callFromThread("dclient", () -> DeviceStandIn.motion(AppUser.DOOR_MAC, 5));
    }

    /**
     * Waits until a notification is shown, then sends the newest one's content intent as a tap
     * would, and settles the host so the resulting screens and calls run.
     */
    private void tapNotification() throws Exception {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        host.waitUntil(() -> latest(manager) != null, "the notification");
        latest(manager).contentIntent.send();
        host.settle();
    }

    /**
     * The last entry of the shadow's list is taken as the newest. The result is null while nothing
     * has been posted, which the waits above poll for.
     */
    private static Notification latest(NotificationManager manager) {
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
