/*
 * Adapts a panel callback for a channel alert-plan status query. onMainThreadComplete always posts
 * the outcome to the main-thread handler as a TDAliDeviceInfo$94$1, which reads this object's
 * listener and channel count when it runs.
 */
package com.mobile.tdalisdk;

import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.mobile.basesdk.callback.TDSDKListener;

class TDAliDeviceInfo$94 extends TDPanelCallback
{

    public final TDAliDeviceInfo this$0;
    public final TDSDKListener.TDGetChanelAlertPlanStatusCallBack val$callback;
    public final int val$count;

    public TDAliDeviceInfo$94(TDAliDeviceInfo tdalideviceinfo, TDSDKListener.TDGetChanelAlertPlanStatusCallBack tdgetchanelalertplanstatuscallback, int i)
    {
        this$0 = tdalideviceinfo;
        val$callback = tdgetchanelalertplanstatuscallback;
        val$count = i;
    }

    @Override
    public void onMainThreadComplete(boolean flag, Object obj)
    {
        // The listener is called from the posted runnable, not from this method, so every result
        // reaches it through the main-thread handler.
        ThreadPool.MainThreadHandler.getInstance().post(new TDAliDeviceInfo$94$1(this, flag, obj));
    }
}
