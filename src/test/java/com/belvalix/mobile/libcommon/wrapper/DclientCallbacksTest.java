/*
 * Feeds typed reports into CbDclientWrap's reportMessage overloads and checks what it posts on the
 * default EventBus. The test is subscribed to the bus between setUp and tearDown. An alarm report
 * must become an alarm event carrying a DclientAlarmInfoWrap. An arming report must become a
 * deal-arming event carrying a DclientReportArmingWrap. A null text message must return -1 and
 * post nothing.
 */
package com.belvalix.mobile.libcommon.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_ALARM_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_TEXT_MSG;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLINET_WRAP_REPORT_ARMING;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud client's reports become the events that MainService turns into alarms and arming.
 */
@RunWith(RobolectricTestRunner.class)
public class DclientCallbacksTest {
    /**
     * Every MessageEvent posted while registered, in posting order. The asserts read this list
     * right after the calls, so they rely on the bus delivering on the posting thread.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void typedReportsBecomeTheirEventsAndAMissingTextIsRefused() {
        CbDclientWrap dclient = CbDclientWrap.getInstance();

        assertEquals(0, dclient.reportMessage(0, 1, 2, new DCLIENT_WRAP_ALARM_INFO()));
        assertEquals(0, dclient.reportMessage(0, 1, 2, new DCLINET_WRAP_REPORT_ARMING()));
        // The cast picks the text-message overload for the null argument; without it, the call
        // would be ambiguous among the reference-typed overloads.
        assertEquals(-1, dclient.reportMessage(0, 1, 2, (DCLIENT_WRAP_TEXT_MSG) null));

        // Two events, not three, because the refused text message posts nothing.
        assertEquals(2, events.size());
        assertEquals(MessageDefined.MSG_DCLIENT_TO_SERVICE_ALARM, events.get(0).id);
        assertTrue(events.get(0).object instanceof DclientAlarmInfoWrap);
        assertEquals(MessageDefined.MSG_DCLIENT_TO_SERVICE_DEAL_ARMING, events.get(1).id);
        assertTrue(events.get(1).object instanceof DclientReportArmingWrap);
        // The arming event's arg1 must be 1, which equals the second argument passed to
        // reportMessage above.
        assertEquals(1, events.get(1).arg1);
    }
}
