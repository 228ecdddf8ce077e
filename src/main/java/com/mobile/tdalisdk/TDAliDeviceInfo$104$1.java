/*
 * Receives the reply to a device-panel property read and turns it into the end of an RxJava
 * stream. On success, the JSON reply's data object is passed to the outer TDAliDeviceInfo's
 * saveHostInfo, together with the flag captured by TDAliDeviceInfo$104, and then the emitter
 * completes. A JSON parse failure or a failed call ends the stream with an error that carries the
 * message.
 */
package com.mobile.tdalisdk;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

class TDAliDeviceInfo$104$1 implements IPanelCallback {

    public final TDAliDeviceInfo$104 this$1;

    public final ObservableEmitter val$emitter;

    public TDAliDeviceInfo$104$1(TDAliDeviceInfo$104 tdalideviceinfo$104, ObservableEmitter observableemitter)
    {
        this$1 = tdalideviceinfo$104;
        val$emitter = observableemitter;
    }

    @Override
    public void onComplete(boolean flag, Object obj)
    {
        if (flag && obj instanceof String) {
            try {
                JSONObject data = new JSONObject((String) obj).optJSONObject("data");
                if (data == null)
                {
                    val$emitter.onError(new Throwable("getDeviceProperties reply has no data"));
                    return;
                }
                TDAliDeviceInfo$104 owner = this$1;
                // this$1 reaches the enclosing TDAliDeviceInfo and the flag passed to the
                // subscription. Saving happens before onComplete, so subscribers see the stored
                // host info once they are notified.
                owner.this$0.saveHostInfo(data, owner.val$flag);
                val$emitter.onComplete();
            } catch (JSONException e) {
                BCLLog.d("[bindSubDevices] getDeviceProperties onError");
                // Only the exception message is kept; the original JSONException is not attached
                // as the cause.
                val$emitter.onError(new Throwable(e.getMessage()));
            }
        } else {
            // on failure the callback hands over an AError
            AError error = (AError) obj;
            if (error != null) {
                // Message and sub-message are logged back to back, but the emitted Throwable
                // carries only getMsg.
                BCLLog.d("[bindSubDevices] getDeviceProperties:" + error.getMsg() + error.getSubMsg());
                val$emitter.onError(new Throwable(error.getMsg()));
            } else {
                BCLLog.d("[bindSubDevices] getDeviceProperties onError");
                // A null failure object still terminates the stream, with a Throwable that has no
                // message.
                val$emitter.onError(new Throwable());
            }
        }
    }
}
