/*
 * Owns the process-wide link to the native RTSP client: creating the singleton registers RtspcWrap
 * as the native callback, and deInit unregisters it. initRtspcSend and deinitRtspcSend bracket
 * each monitoring session, and sendMsgToRtspc forwards messages in between.
 */
package com.belvalix.mobile.libcommon.model.media;

import android.content.Context;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.wrapper.RtspcWrap;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.RTSPC_WRAP_DATA;
import com.belvalix.mobile.libcommon.wrapper.rtspc.jni.rtspc;

public class RtspcModel extends BaseModel{
    private static RtspcModel mInstance;

    public static synchronized RtspcModel getInstance(){
        if(mInstance == null){
            mInstance = new RtspcModel();
        }
        return mInstance;
    }

    /**
     * Falls back to the Application from ContextUtils when BaseModel holds no context, so the
     * callback is registered as soon as the instance exists.
     */
    private RtspcModel(){
        if(mApplicationContext == null){
            mApplicationContext = ContextUtils.getApp().getApplicationContext();
        }
        init(mApplicationContext);
    }

    @Override
    public void init(Context context){
        super.init(context);

        int ret = rtspc.registerRtspcCb(RtspcWrap.getInstance());
        Log.i("register rtsp callback result is "+ret);
    }

    @Override
    protected int deInit(){
        super.deInit();
        return rtspc.unregisterRtspcCb();
    }

    public int initRtspcSend() {
        return rtspc.rtspcInit();
    }

    public int deinitRtspcSend() {
        return rtspc.rtspcDeinit();
    }

    public int setRtspcLogLevel(int level) {
        return rtspc.rtspcSetLogLevel(level);
    }

    /**
     * A null payload returns -1 without reaching the native client; otherwise the native return
     * value is passed through unchanged.
     */
    public int sendMsgToRtspc(int msgType, long param, long param2, RTSPC_WRAP_DATA rtspcData) {
        int ret = -1;
        if (rtspcData == null) {
            return ret;
        }

        ret = rtspc.rtspSendMsg(msgType, param, param2, rtspcData);
        return ret;
    }
}
