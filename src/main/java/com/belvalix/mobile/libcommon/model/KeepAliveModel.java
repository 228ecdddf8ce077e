/*
 * Schedules one wakeup alarm that broadcasts to AlarmReceiver before account 0's SIP registration
 * expires. Each call first cancels the alarm scheduled by the previous call, so at most one is
 * pending. The delay is derived from half the primary and backup registration timeouts, capped at
 * 300 seconds, less a margin of 3 seconds.
 */
package com.belvalix.mobile.libcommon.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.receiver.AlarmReceiver;
import com.belvalix.mobile.libcommon.utils.SystemTools;

public class KeepAliveModel extends BaseModel {

    private static final KeepAliveModel INSTANCE = new KeepAliveModel();
    /**
     * Remembers the last scheduled intent so that the next call can cancel it.
     */
    private PendingIntent mAlarmPendingIntent = null;
    protected AccountModel mAccountModel = AccountModel.getInstance();

    private KeepAliveModel(){}

    public static KeepAliveModel getInstance() {
        return INSTANCE;
    }

    public void triggerAlarmToKeepAlive() {
        if(mApplicationContext != null && mAccountModel != null) {
            boolean needKeepAlive = false;
            AlarmManager mAlarmManager = (AlarmManager) mApplicationContext.getSystemService(Context.ALARM_SERVICE);
            // Cancellation happens before the account check, so a disabled account clears the
            // pending alarm without scheduling a new one.
            if (mAlarmPendingIntent != null) {
                mAlarmManager.cancel(mAlarmPendingIntent);
                mAlarmPendingIntent = null;
            }

            int keepAliveInterval = 0;
            int keepAliveIntervalMax = 300;
            if (mAccountModel.isAccountEnable(0)) {
                needKeepAlive = true;
                int priTimeout = mAccountModel.getSipServerRegTimeout(0) / 2; //timeoutValue/2 (second unit)
                // Non-positive timeouts are ignored, leaving the current cap. Example: primary 120
                // and backup 0 give min(300, 60) - 3 = 57 seconds; no usable timeout gives 297.
                if (priTimeout > 0 && keepAliveIntervalMax > priTimeout) {
                    keepAliveIntervalMax = priTimeout;
                }
                int seTimeout = mAccountModel.getSipBakServerRegTimeout(0) / 2; //timeoutValue/2 (second unit)
                if (seTimeout > 0 && keepAliveIntervalMax > seTimeout) {
                    keepAliveIntervalMax = seTimeout;
                }
                keepAliveInterval = keepAliveIntervalMax - 3;
            }
            if (!needKeepAlive) {
                return;
            }
            long curTimestamp = SystemTools.getCurTime();
            Intent intent = new Intent(mApplicationContext, AlarmReceiver.class);
            // A one-shot wall-clock alarm that wakes the device. A timeout of 6 gives 3 - 3 = 0,
            // so the alarm is due at once.
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, curTimestamp + keepAliveInterval * 1000, mAlarmPendingIntent = PendingIntent.getBroadcast(mApplicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
