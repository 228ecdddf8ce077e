package com.mobile.tdalisdk;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

/**
 * A device call callback whose result is handled on the main thread.
 */
public abstract class TDPanelCallback implements IPanelCallback {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onComplete(final boolean success, final Object result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onMainThreadComplete(success, result);
            }
        });
    }

    public abstract void onMainThreadComplete(boolean success, Object result);
}
