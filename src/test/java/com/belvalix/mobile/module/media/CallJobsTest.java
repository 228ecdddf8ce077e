package com.belvalix.mobile.module.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvalix.mobile.AppHost;
import com.belvalix.mobile.AppUser;
import com.belvalix.mobile.libcommon.view.FcmCallActivity;
import com.belvalix.mobile.libcommon.wrapper.ShadowSipJNI;
import com.belvalix.mobile.libcommon.wrapper.jni.CALL_DATA;
import com.belvalix.mobile.libcommon.wrapper.jni.sipJNI;
import com.belvalix.mobile.libcommon.wrapper.struct.CallStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgPhone2SipDefinedWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgSip2PhoneDefinedWrap;
import com.belvalix.mobile.module.app.MyApplication;
import com.belvalix.mobile.module.main.view.MainActivity;
import com.belvalix.mobile.module.media.view.CallActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Calls from the door: the SIP stack reports them through the callbacks the app registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = ShadowSipJNI.class)
public class CallJobsTest {
    private static final int CALL_ID = 7;

    @Rule
    public final AppUser user = new AppUser();
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = user.host;
        user.logInToMain();
    }

    @Test
    @Config(instrumentedPackages = "process.call_answered")
    public void anIncomingCallAnsweredTalks() throws Exception {
        stackReports(MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING, CallStatusWrap.CALL_STATUS_INCOMING);
        user.waitForScreen(CallActivity.class);
        user.waitForTexts("Front door", host.app.getString(R.string.accept));
        host.click(R.id.tv_call);
        host.waitUntil(() -> sent(MsgPhone2SipDefinedWrap.MSG_P2S_ANSWER), "the answer sent to the stack");
        stackReports(MsgSip2PhoneDefinedWrap.MSG_S2P_ESTABLISHED_CALL, CallStatusWrap.CALL_STATUS_TALKING);
        user.waitForTexts("Front door", host.app.getString(R.string.call_talking),
                host.app.getString(R.string.hang_up));
    }

    @Test
    @Config(instrumentedPackages = "process.call_declined")
    public void anIncomingCallDeclinedEnds() throws Exception {
        stackReports(MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING, CallStatusWrap.CALL_STATUS_INCOMING);
        user.waitForScreen(CallActivity.class);
        host.click(R.id.tv_cancel);
        host.waitUntil(() -> sent(MsgPhone2SipDefinedWrap.MSG_P2S_HANGUP), "the hang-up sent to the stack");
        user.waitForScreen(MainActivity.class);
    }

    @Test
    @Config(instrumentedPackages = "process.call_by_push")
    public void aCallPushWithTheAppClosedShowsTheBannerWhoseTapStartsTheAppForTheCall() throws Exception {
        host.closeAll();
        host.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(host.app.getPackageName())
                .putExtra("from", "000000000000").putExtra("google.message_id", "0:2")
                .putExtra("push_type", "CALL").putExtra("body", "Front door is calling"));
        user.waitForScreen(FcmCallActivity.class);
        user.waitForTexts("Front door is calling");
        host.click(R.id.rl_call_bar);
        user.waitForScreen(MainActivity.class);
        stackReports(MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING, CallStatusWrap.CALL_STATUS_INCOMING);
        user.waitForScreen(CallActivity.class);
    }

    /** The SIP stack calls the app's callback from its own thread, with the call's data. */
    private void stackReports(int message, int status) throws InterruptedException {
        CALL_DATA call = new CALL_DATA();
        call.setCid(CALL_ID);
        call.setRemote_username(user.account.devices.get(0).sip);
        call.setStatus(status);
        long pointer = ReflectionHelpers.getField(call, "swigCPtr");
        host.callFromThread("SIP", () -> sipJNI.SwigDirector_ICbMobileIpc_reportMessage__SWIG_1(
                ShadowSipJNI.ipc, message, CALL_ID, 0, pointer));
    }

    private static boolean sent(int message) {
        synchronized (ShadowSipJNI.MESSAGES) {
            for (int[] sent : ShadowSipJNI.MESSAGES) {
                if ((sent[0] & 0xFFFFFF) == message && sent[1] == CALL_ID) {
                    return true;
                }
            }
        }
        return false;
    }
}
