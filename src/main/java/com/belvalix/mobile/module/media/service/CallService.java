/*
 * Background service that listens on the EventBus for incoming-call messages and opens the call
 * screen for each one. The call model is fetched in onCreate, so events handled after creation can
 * register the call. The id that incomingCall returns becomes the last part of the route, which
 * ties the opened screen to that call.
 */
package com.belvalix.mobile.module.media.service;

import com.belvalix.mobile.libcommon.base.BaseService;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.media.CallModel;
import com.belvalix.mobile.libcommon.model.media.ICallModel;
import com.github.mzule.activityrouter.router.Routers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallService extends BaseService {

    private ICallModel mCallModel = null;
    private final String mTag = CallService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        mCallModel = CallModel.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ASYNC mode runs this handler on a background thread, never on the posting or main thread. A
     * null event returns -1; every other event returns 0, whether or not it was handled.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public  int onMessageEvent( MessageEvent param){
        if(param == null){
            return -1;
        }
        // Incoming call: open the call screen for the new call.
        if (param.id == MessageDefined.MSG_SIP_TO_SERVICE_INCOMING_CALL) {
            Routers.open(this, "module://call/" + mCallModel.incomingCall(param));
        }

        return 0;
    }
}
