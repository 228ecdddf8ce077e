/*
 * The persistent process and the daemon assistant run this same code with their roles swapped: the
 * two create methods differ only in which config is their own and which is the peer. onInit must
 * come first, because startPeerService does nothing without a context. watch then records the
 * peer, starts its service once, and parks a background thread in the native guard, whose
 * onDaemonDead restarts that service.
 */
package com.belvalix.mobile.guard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.belvalix.mobile.libcommon.utils.Log;

/**
 * Each guard process starts the service of the other one and hands both to the native guard,
 * which reports through onDaemonDead when the other process dies; that service is then started
 * again.
 */
final class GuardProcessImpl implements IGuardProcess {
    private Context mContext;
    /**
     * Set by watch; until then onDaemonDead starts nothing.
     */
    private GuardConfigs.GuardConfig mPeerConfig;

    @Override
    public boolean onInit(@NonNull Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    @Override
    public void onPersistentCreate(@NonNull Context context, @NonNull GuardConfigs configs) {
        watch(configs.PERSISTENT_CONFIG, configs.DAEMON_ASSISTANT_CONFIG);
    }

    @Override
    public void onDaemonAssistantCreate(@NonNull Context context, @NonNull GuardConfigs configs) {
        watch(configs.DAEMON_ASSISTANT_CONFIG, configs.PERSISTENT_CONFIG);
    }

    @Override
    public void onDaemonDead() {
        startPeerService();
    }

    private void watch(final GuardConfigs.GuardConfig own, final GuardConfigs.GuardConfig peer) {
        mPeerConfig = peer;
        startPeerService();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new NativeGuard().doDaemon(own.processName, own.serviceName, peer.processName, peer.serviceName);
            }
        }, "guard");
        // A daemon thread, so the native call that keeps running here never keeps the process from
        // exiting.
        thread.setDaemon(true);
        thread.start();
    }

    private void startPeerService() {
        if (mContext == null || mPeerConfig == null) {
            return;
        }
        try {
            // Any exception is only logged, so a refused start leaves the peer down until the next
            // onDaemonDead.
            mContext.startService(new Intent().setClassName(mContext, mPeerConfig.serviceName));
        } catch (Exception e) {
            Log.e("start " + mPeerConfig.serviceName + " failed: " + e);
        }
    }
}
