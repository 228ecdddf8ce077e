/*
 * Checks the app side of the SIP stack's callbacks. CbIpcWrap.reportMessage must turn reports into
 * MessageEvents on the default EventBus. CbConfigWrap must answer configuration reads from the
 * account model and write line status into StatusModel. setUp initialises ContextUtils and
 * subscribes the test, tearDown unsubscribes it, and events are collected in order.
 */
package com.belvalix.mobile.libcommon.wrapper;

import static org.junit.Assert.assertEquals;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.wrapper.jni.CALL_DATA;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.ConstantsWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.MsgSip2PhoneDefinedWrap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The SIP stack's callbacks into the app: reports become the events the service acts on, and the
 * stack's configuration reads and status writes go to the models.
 */
@RunWith(RobolectricTestRunner.class)
public class SipCallbacksTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void reportsWithTheSipBitBecomeCallEventsAndOthersAreRefused() {
        // Cid 7 is set both in the call data and as the second argument, so the asserts can find
        // it in either event.
        CALL_DATA incoming = new CALL_DATA();
        incoming.setCid(7);
        CbIpcWrap ipc = CbIpcWrap.getInstance();

        // Both forms must be accepted with 0: the one carrying call data and the one without it.
        assertEquals(0, ipc.reportMessage(MsgSip2PhoneDefinedWrap.MSG_S2P_INCOMING, 7, 0, incoming));
        assertEquals(0, ipc.reportMessage(MsgSip2PhoneDefinedWrap.MSG_S2P_FINISHED_CALL, 7, 0));
        // This report id is not among the accepted ones, so the call must return -1 and post no
        // event.
        assertEquals(-1, ipc.reportMessage(0x21, 7, 0, incoming));

        assertEquals(2, events.size());
        assertEquals(MessageDefined.MSG_SIP_TO_SERVICE_INCOMING_CALL, events.get(0).id);
        // The incoming-call event's object wraps the call data and keeps cid 7. The finished-call
        // event carries the id in arg1 instead.
        assertEquals(7, ((CallDataWrap) events.get(0).object).getCid());
        assertEquals(MessageDefined.MSG_SIP_TO_SERVICE_FINISHED_CALL, events.get(1).id);
        assertEquals(7, events.get(1).arg1);
    }

    @Test
    public void configAnswersFromTheAccountAndTakesTheLineStatus() {
        // The user name is stored for account index 0 and read back through CFG_ID_ACCOUNT_01, so
        // that config id must map to index 0.
        AccountModel.getInstance().setUserName(0, "1001");
        CbConfigWrap config = CbConfigWrap.getInstance();

        assertEquals("1001", config.getString(ConstantsWrap.CFG_ID_ACCOUNT_01, ConstantsWrap.ACCOUNT_KEY_GENERAL_USERNAME, "none"));
        // For a config id that holds no value for this key, the caller's default "none" comes
        // back.
        assertEquals("none", config.getString(ConstantsWrap.CFG_ID_VOICE, ConstantsWrap.ACCOUNT_KEY_GENERAL_USERNAME, "none"));

        int line2 = ConstantsWrap.STATUS_KEY_ACCOUNT_01 + 2;
        // setInt returns 0 once the status is stored. StatusModel and getInt must then both report
        // the same value.
        assertEquals(0, config.setInt(ConstantsWrap.CFG_ID_STATUS, line2, LineStatusWrap.LINE_STATE_REGISTERED));
        assertEquals(LineStatusWrap.LINE_STATE_REGISTERED, StatusModel.getInstance().getLineStatus(2));
        assertEquals(LineStatusWrap.LINE_STATE_REGISTERED, config.getInt(ConstantsWrap.CFG_ID_STATUS, line2, -1));
        // A key one past STATUS_KEY_ACCOUNT_06 is out of range, so the write must be refused with
        // -1.
        assertEquals(-1, config.setInt(ConstantsWrap.CFG_ID_STATUS, ConstantsWrap.STATUS_KEY_ACCOUNT_06 + 1, 1));
    }
}
