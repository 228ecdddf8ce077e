/*
 * Coordinates call and monitor sessions as a singleton: each event handler passes its MessageEvent
 * to the call or monitor model and keeps a little state of its own, chiefly mCallId and two
 * countdown timers. An incoming call stops any running monitor, registers the call and opens the
 * call screen shortly afterwards. If that screen has not shown within a second, a notification is
 * raised and mCallId keeps the call so isCallingBackground can reopen it later. The ring-back and
 * receiver timers each run five seconds and are cancelled by the ring-back and established events
 * respectively.
 */
package com.belvalix.mobile.libcommon.model;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.defined.Constant;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.media.CallModel;
import com.belvalix.mobile.libcommon.model.media.ICallModel;
import com.belvalix.mobile.libcommon.model.media.IMonitorModel;
import com.belvalix.mobile.libcommon.model.media.MonitorModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.model.notifacition.NotifiyModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.wrapper.struct.CallDataWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.PhoneStatusWrap;
import com.github.mzule.activityrouter.router.Routers;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CallAndMonitorModel extends BaseModel {
    private static final CallAndMonitorModel INSTANCE = new CallAndMonitorModel();
    /**
     * Id of a call whose screen did not show, or -1; only the notification fallback stores a real
     * id, and inCallComing and finishedCall reset it.
     */
    public int mCallId = -1;
    private ICallModel mCallModel = null;
    private RingBackTimer mRingBackTimer = null;
    private ReceiverTimer mReceiverTimer = null;
    private MessageEvent mCallDataMsg = null;
    private MessageEvent mReceiverCallDataMsg = null;
    protected SipModel mSipModel = null;
    protected AccountModel mAccountModel = null;
    protected StatusModel mStatusModel = null;
    private IMonitorModel mMonitorModel = null;
    private Timer mNotificationTimer = null;

    private CallAndMonitorModel() {
        mSipModel = SipModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        mStatusModel = StatusModel.getInstance();
        mCallModel = CallModel.getInstance();
        mMonitorModel = MonitorModel.getInstance();
    }

    public boolean isCallingBackground() {
        // Read once into a local so the check and the reopen use the same id even if the timer
        // thread changes the field in between.
        final int callId = mCallId;
        if (callId < 0) return false;

        // Reopens the call screen only while the phone is talking and no call activity is showing;
        // the stored id is kept either way.
        if (mStatusModel.getPhoneStatus() == PhoneStatusWrap.PHONE_STATE_TALKING && !Constant.isCall) {
            openCallActivity(callId);
            return true;
        } else {
            return false;
        }
    }

    public boolean openCallActivity(final int callId) {
        // Only positive ids with a context are routed; an id of 0 or below returns false without
        // opening anything.
        if (callId > 0 && mApplicationContext != null) {
            String url = "module://call/0/0/" + callId + "/unknown/unknown/unknown";
            Log.e("Constant.isCall=" + Constant.isCall + "time is ->" + SystemTools.getCurrentNotificationTime());
            Routers.open(mApplicationContext, url);
            // Runs on the Timer's background thread one second after routing; if Constant.isCall
            // is still false by then, the call is shown as a notification and its id is kept in
            // mCallId.
            final Timer timer = new Timer();
            TimerTask notificationTimer = new TimerTask() {
                @Override
                public void run() {
                    synchronized (CallAndMonitorModel.this) {
                        try {
                            //if call activity don't be shown after 1s,so send notification
                            if (mNotificationTimer == timer && !Constant.isCall) {
                                Log.e("didn't show call after 1s, so showNotification");
                                NotifiyModel.getInstance().showNotification(callId);
                                mCallId = callId;
                            }
                        } finally {
                            if (mNotificationTimer == timer) mNotificationTimer = null;
                            timer.cancel();
                        }
                    }
                }
            };
            synchronized (this) {
                cancelNotificationTimer();
                mNotificationTimer = timer;
            }
            timer.schedule(notificationTimer,1000);
            return true;
        } else {
            Log.e("bad callId");
            return false;
        }
    }


    public void inCallComing(MessageEvent msg) {
        // Any monitor is stopped first, by posting the stop event, before the call is handled.
        if (Constant.isMotion) {
            Log.e("now is in monitor,before handle call, finish monitor first");
            stopMonitor();
        }
        // Clears an earlier background call id before the new call is registered.
        cancelNotificationTimer();
        mCallId = -1;

        // A negative id means the model could not register the call, and the method stops there
        // without opening a screen.
        int callId = mCallModel.incomingCall(msg);
        if (callId < 0) {
            Log.e("invalid call id->" + callId);
            return;
        }

        mReceiverCallDataMsg = msg;

        // The open is posted to the main looper 30 ms later instead of running inline, while the
        // pending call notification is cancelled immediately, before that open runs.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> getInstance().openCallActivity(callId), 30);

        NotifiyModel.getInstance().cancelCallNotification();
    }

    public void establishedCall(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.establishedCall(msg, "CallActivity");
        // Once the call is answered, the receiver timer's five-second wait is no longer needed.
        destroyReceiverTimer();
    }

    public void tryingCall(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.tryingCall(msg);
        mCallDataMsg = msg;
    }

    public void ringBack(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.ringbackCall(msg);
        // A ring-back ends the wait started by startRingBackCountDownTimer.
        destroyRingBackTimer();
    }

    public void failedCall(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.failedCall(msg);
    }

    public void finishedCall(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        // Ending a call goes through the same failedCall handling and then clears mCallId, so
        // isCallingBackground returns false afterwards.
        mCallModel.failedCall(msg);
        cancelNotificationTimer();
        mCallId = -1;
    }

    private synchronized void cancelNotificationTimer() {
        if (mNotificationTimer == null) return;
        mNotificationTimer.cancel();
        mNotificationTimer = null;
    }

    public void sendOutboundOption(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.sendOutboundOption(msg);
    }

    public void resetSubscribe(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.resetSubscribe(msg);
    }

    public void reInvite(MessageEvent msg) {
        if (msg == null || mCallModel == null) {
            return;
        }
        mCallModel.reInvite(msg);
    }

    public void updateCall(MessageEvent msg) {
        // Ignores messages whose payload is not a CallDataWrap; the same event object is reposted
        // only when the model accepts the update for call id arg1.
        if (msg == null || msg.object == null || !(msg.object instanceof CallDataWrap)) {
            return;
        }
        CallDataWrap callData = (CallDataWrap) msg.object;
        if (mCallModel.updateCallDateByCallId(msg.arg1, callData)) {
            EventBus.getDefault().post(msg);
        }
    }

    public void stopMonitor() {
        MessageEvent message = new MessageEvent();
        // Only posts event 64; stopping the monitor is left to whoever subscribes to it.
        message.id = 64;
        EventBus.getDefault().post(message);
    }

    public void establishMonitor(MessageEvent msg) {
        if (msg == null) {
            return;
        }
        Log.e("establish monitor in preview: " + Constant.isCall);
        // Constant.isCall decides the target: while a call screen is up, the monitor goes to the
        // call model for CallActivity, otherwise to the monitor model for MonitorActivity.
        if (Constant.isCall) {
            if (mCallModel == null) {
                return;
            }
            mCallModel.establishedMonitor(msg, "CallActivity");
        } else {
            if (mMonitorModel == null) {
                return;
            }
            mMonitorModel.establishedMonitor(msg, "MonitorActivity");
        }
    }

    public void onDestroyTimer() {
        destroyRingBackTimer();
        destroyReceiverTimer();
    }

    public void startRingBackCountDownTimer() {
        // At most one timer runs at a time, lasting 5000 ms with 1000 ms ticks; a start while one
        // is running is ignored, and once it has been destroyed a new one can start.
        if (mRingBackTimer == null) {
            mRingBackTimer = new RingBackTimer(5000L, 1000L);
            mRingBackTimer.start();
        }
    }

    private void destroyRingBackTimer() {
        // Cancelling and nulling the field lets the next start create a fresh timer; with no timer
        // running this does nothing.
        if (mRingBackTimer == null) return;
        mRingBackTimer.cancel();
        mRingBackTimer = null;
    }

    private void reportSipCallError(int code) {
        MessageEvent msg = new MessageEvent();
    }

    public void startReceiverCountDownTimer() {
        // Same single-instance rule as the ring-back timer: five seconds total, one-second ticks.
        if (mReceiverTimer == null) {
            mReceiverTimer = new ReceiverTimer(5000L,
                    1000L);
            mReceiverTimer.start();
        }
    }

    private void destroyReceiverTimer() {
        if (mReceiverTimer == null) return;
        mReceiverTimer.cancel();
        mReceiverTimer = null;
    }

    public static CallAndMonitorModel getInstance() {
        return INSTANCE;
    }

    /**
     * onTick does nothing; only reaching the end of the five seconds matters.
     */
    private class RingBackTimer extends CountDownTimer {

        public RingBackTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) { }

        @Override
        public void onFinish() {
            //cancel timer
            destroyRingBackTimer();
            // The field is cleared first so a new timer can be started, then code 1 is passed on;
            // the receiver timer passes 2.
            CallAndMonitorModel.this.reportSipCallError(1);
        }
    }

    private class ReceiverTimer extends CountDownTimer {

        public ReceiverTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) { }

        @Override
        public void onFinish() {
            //cancel timer
            destroyReceiverTimer();
            // Runs only if establishedCall did not destroy this timer within five seconds of it
            // starting.
            CallAndMonitorModel.this.reportSipCallError(2);
        }
    }
}
