/*
 * Drives incoming calls end to end under Robolectric. Each test logs in through the AppUser rule
 * and has DeviceStandIn ring the app from a thread named SIP. It then taps the call screen and
 * polls DeviceStandIn's call list for the state that tap should leave. The push test first closes
 * every screen and delivers an FCM-shaped broadcast, then checks that tapping the banner reopens
 * the main screen before the ring brings up CallActivity.
 */
package com.belvalix.mobile.module.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.DeviceStandIn;
import com.belvalix.mobile.libcommon.view.FcmCallActivity;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.media.view.CallActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Calls from the door: the SIP stack (the device stand-in) reports them through the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CallJobsTest {
    /**
     * ring() and callState() meet only through this id: the state lookup finds the rung call by
     * it.
     */
    private static final int CALL_ID = 7;

    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = user.host;
        // Every test starts on the logged-in main screen; the push test closes it on purpose.
        user.logInToMain();
    }

    @Test
    @Config(instrumentedPackages = "process.call_answered")
    public void anIncomingCallAnsweredTalks() throws Exception {
        ring();
        user.waitForScreen(CallActivity.class);
        user.waitForTexts("Front door", host.app.getString(R.string.accept));
        host.click(R.id.tv_call);
        // Checks the stack rather than the screen, so the talking labels below are awaited only
        // once the accept tap has reached DeviceStandIn.
        host.waitUntil(() -> callState() == CallStatusWrap.CALL_STATUS_TALKING, "the call answered on the stack");
        user.waitForTexts("Front door", host.app.getString(R.string.call_talking),
                host.app.getString(R.string.hang_up));
    }

    @Test
    @Config(instrumentedPackages = "process.call_declined")
    public void anIncomingCallDeclinedEnds() throws Exception {
        ring();
        user.waitForScreen(CallActivity.class);
        host.click(R.id.tv_cancel);
        host.waitUntil(() -> callState() == CallStatusWrap.CALL_STATUS_IDLE, "the call hung up on the stack");
        user.waitForScreen(MainActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.call_by_push")
    public void aCallPushWithTheAppClosedShowsTheBannerWhoseTapStartsTheAppForTheCall() throws Exception {
        host.closeAll();
        // setPackage keeps the broadcast inside the app, and the CALL push type and the body are
        // what the banner and the next wait depend on.
        host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(host.app.getPackageName())
                .putExtra("from", "000000000000").putExtra("google.message_id", "0:2")
                .putExtra("push_type", "CALL").putExtra("body", "Front door is calling"));
        user.waitForScreen(FcmCallActivity.class);
        user.waitForTexts("Front door is calling");
        host.click(R.id.rl_call_bar);
        user.waitForScreen(MainActivity.class);
        ring();
        user.waitForScreen(CallActivity.class);
    }

    /** The door unit calls the app. */
    private void ring() throws InterruptedException {
        host.callFromThread("SIP", () -> DeviceStandIn.ring(CALL_ID, user.account.devices.get(0).sip));
    }

    private static int callState() {
        // get() throws NoSuchElementException while no call carries CALL_ID, so this must run only
        // after ring().
        return DeviceStandIn.calls().stream().filter(call -> call.id == CALL_ID).findFirst().get().state;
    }
}
