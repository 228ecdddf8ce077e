/*
 * Checks CallModel, the singleton that tracks calls by id. An incoming call is accepted only while
 * no other call is held, and a held call's data can be replaced by its id. Finishing or failing
 * the call empties the model and posts the hang-up event. The test class subscribes itself on the
 * default EventBus and collects the id of each MessageEvent posted while a test runs.
 */
package com.belvalix.mobile.libcommon.model.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CallModel keeps the calls the SIP stack reports, by call id.
 */
@RunWith(RobolectricTestRunner.class)
public class CallModelTest {
    /**
     * Filled only between register and unregister, in posting order.
     */
    private final List<Integer> eventIds = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        eventIds.add(event.id);
    }

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // Registering needs the public @Subscribe method above; unregistering in tearDown keeps
        // the bus from holding this instance and its list after the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static CallDataWrap callData(int callId, String from) {
        CallDataWrap data = new CallDataWrap();
        data.setCid(callId);
        data.setRemote_username(from);
        return data;
    }

    private static MessageEvent call(int callId, String from) {
        // The call id goes into the event both as its second argument and inside the CallDataWrap.
        return new MessageEvent(MessageDefined.MSG_SIP_TO_SERVICE_INCOMING_CALL, callId, 0, callData(callId, from));
    }

    @Test
    public void aSecondCallIsRefusedWithoutCallWaitingAndTheListEmptiesOnHangup() {
        CallModel model = CallModel.getInstance();

        // incomingCall returns the accepted call's id, and 0 when a call is already held and the
        // new one is refused.
        assertEquals(7, model.incomingCall(call(7, "1001")));
        assertEquals(0, model.incomingCall(call(8, "1002")));
        assertEquals(7, model.getFirstCallData().getCid());

        // An update succeeds only for a held call id; call 8 was refused, so updating it returns
        // false.
        assertTrue(model.updateCallDateByCallId(7, callData(7, "1003")));
        assertEquals("1003", model.getFirstCallData().getRemote_username());
        assertFalse(model.updateCallDateByCallId(8, callData(8, "1002")));

        // finishCall returns 0 and leaves no call held.
        assertEquals(0, model.finishCall(new MessageEvent(MessageDefined.MSG_SIP_TO_SERVICE_FINISHED_CALL, 7, 0, "The other party hang up")));
        assertFalse(model.isHasCall());
        assertTrue(eventIds.contains(MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP));
    }

    @Test
    public void aFailedCallIsFinishedOnce() {
        CallModel model = CallModel.getInstance();
        assertEquals(7, model.incomingCall(call(7, "1001")));

        assertEquals(0, model.failedCall(new MessageEvent(0, 7, 0, "Busy here")));
        assertFalse(model.isHasCall());
        // Exactly one hang-up event, so a failed call is finished once and not twice.
        assertEquals(1, Collections.frequency(eventIds, MessageDefined.MSG_MODEL_TO_VIEW_CALL_HANDUP));
    }
}
