/*
 * Runs the whole app under Robolectric through the AppUser rule and its AppHost, and checks what
 * keeps it reachable. One test launches the app and reads the running services from the
 * ActivityManager. The other two follow the keep-alive alarm: a SIP registration schedules it, its
 * broadcast reaches AlarmReceiver, and the wake lock the receiver takes is either kept or later
 * let go.
 */
package com.belvalix.mobile.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.guard.service.JobHandlerService;
import com.belvalix.mobile.guard.service.LocalService;
import com.belvalix.mobile.guard.service.RemoteService;
import com.belvalix.mobile.libcommon.receiver.AlarmReceiver;
import com.belvalix.mobile.module.app.MyApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What keeps the app reachable: the guard services from its start, and the keep-alive alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class KeepAliveJobsTest {
    /**
     * JUnit applies the rule around each test with setUp inside it, so the host is ready when
     * setUp reads it.
     */
    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() {
        host = user.host;
    }

    @Test
    @Config(instrumentedPackages = "process.guard_start")
    public void theGuardServicesStartWithTheApp() {
        host.launch();
        ActivityManager manager = (ActivityManager) host.app.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> running = new ArrayList<>();
        // Integer.MAX_VALUE asks for every running service, so no guard service is dropped by the
        // limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            running.add(service.service.getClassName());
        }
        // The list's text is the failure message, so a failure shows which services did run.
        assertTrue(running.toString(), running.contains(JobHandlerService.class.getName()));
        assertTrue(running.toString(), running.contains(LocalService.class.getName()));
        assertTrue(running.toString(), running.contains(RemoteService.class.getName()));
    }

    @Test
    @Config(instrumentedPackages = "process.keep_alive_alarm")
    public void aSipRegistrationSetsTheAlarmThatWakesThePhoneBeforeItExpires() throws Exception {
        // The line registers as the user logs in, and the stack reports its registration.
        user.logInToMain();
        AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        // The alarm can come after logInToMain returns, so the test waits for it; peek leaves it
        // queued for the get on the next line.
        host.waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, "the keep-alive alarm set");
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm has to fire less than 300 000 ms, five minutes, from now.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() < 300_000);
        // Its time come, the system sends the alarm's broadcast: the phone stays awake.
        alarm.operation.send();
        host.settle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // The tag ties the latest wake lock to AlarmReceiver through the receiver's canonical
        // class name.
        assertEquals(AlarmReceiver.class.getCanonicalName(), shadowOf(lock).getTag());
        assertTrue(lock.isHeld());
    }

    @Test
    @Config(instrumentedPackages = "process.keep_alive_last_alarm")
    public void theLastAlarmLetsThePhoneSleepAgain() {
        host.launch();
        // No line is registered, so no further alarm follows this one.
        host.app.sendBroadcast(new Intent(host.app, AlarmReceiver.class));
        host.settle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Six minutes on the host's clock goes past the five-minute window, and by then the lock
        // must be released.
        host.letTimePass(Duration.ofMinutes(6));
        assertFalse(lock.isHeld());
    }
}
