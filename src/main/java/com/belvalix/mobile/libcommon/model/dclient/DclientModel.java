/*
 * Wraps the native dclient binding in a lazily created singleton. Each public method checks its
 * input, fills the matching DCLIENT_WRAP request object and passes it to a static dclient call
 * with a fixed message type and zero for the two middle arguments. It returns the native int
 * result, or -1 when the input is rejected. initDclient registers the callback wrapper and starts
 * a DclientTread; deinitDclient unregisters it, deinitializes the native side and tears the thread
 * down. The AES helpers share one key cached in mPwd, and a key file path is accepted only once
 * per instance.
 */
package com.belvalix.mobile.libcommon.model.dclient;

import android.text.TextUtils;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.ArmingData;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.DclientTread;
import com.belvalix.mobile.libcommon.utils.JsonTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.ToastTools;
import com.belvalix.mobile.libcommon.wrapper.CbDclientWrap;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_REPORT_STATUS;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_DEVICE_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_NETWORK_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_ARMING;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_ARMING_P2P;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_CAPTURE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_REQUEST_STOP_CAPTURE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SEND_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SERVER_ADDRESS;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SET_MOTION_ALERT;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.dclient;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientRequestChangeRelayWrap;

public class DclientModel extends BaseModel {
    /**
     * Created on the first getInstance call and never cleared, so every caller shares the same
     * thread and key state.
     */
    private static DclientModel mInstance = null;
    /**
     * Non-null means initDclient has run and deinitDclient has not; both methods use it as the
     * started flag.
     */
    private DclientTread mThread = null;
    /**
     * Empty until the first encrypt or decrypt call loads it from JsonTools.
     */
    private String mPwd;

    private DclientModel() {
        super();
    }

    /**
     * The method is synchronized so that two first callers on different threads cannot each
     * construct an instance.
     */
    public static synchronized DclientModel getInstance() {
        if (null == mInstance) {
            mInstance = new DclientModel();
        }
        return mInstance;
    }

    public int setDiscoverMode(int mode) {
        return dclient.setDiscoverMode(mode);
    }

    public int setDeviceInfo(DCLIENT_WRAP_DEVICE_INFO info) {
        if (null == info) {
            Log.e("device info is empty");
            return -1;
        }
        return dclient.setDeviceInfo(info);
    }

    public int setTmpFoldPath(String path, int size) {
        if (TextUtils.isEmpty(path)) {
            Log.e("path is empty");
            return -1;
        }
        return dclient.setTmpFoldPath(path, size);
    }

    public int setNetworkStatus(DCLIENT_WRAP_NETWORK_INFO net) {
        if (null == net) {
            return -1;
        }
        return dclient.setNetworkStatus(net);
    }

    public int setCloudServerAddress(DCLIENT_WRAP_SERVER_ADDRESS pServer) {
        if (null == pServer) {
            return -1;
        }
        return dclient.setServerAddr(pServer);
    }

    public void registerDclientCb() {
        // A nonzero native result counts as failure, but it is only logged and the caller gets no
        // signal.
        if (dclient.registerDclientCb(CbDclientWrap.getInstance()) != 0) {
            Log.w("registerDclientCb failed");
        }
    }

    //DCLIENT_WRAP_SEND_MSG_TYPE_AUTO_DISCOVER
    public int autoDiscovery() {
        // Auto discovery carries no payload, so an empty string is sent with sequence and line
        // both zero.
        return dclient.sendMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_AUTO_DISCOVER, 0, 0, "");
    }

    public int sendRequestArmingP2PMsg(int msgType, int seq, int line, DCLIENT_WRAP_REQUEST_ARMING_P2P dat) {
        if (null == dat) {
            Log.e("dat is empty");
            return -1;
        }
        // Only the null check on dat happens here; the native call receives 0 and 0 for its second
        // and third arguments.
        return dclient.sendRequestArmingP2PMsg(msgType, 0, 0, dat);
    }

    public int sendLogoutMsgToCloud() {
        // Any connect status other than 1 returns 0 without sending, so the caller cannot tell a
        // skipped logout from a sent one by the result.
        if (dclient.getConnectStatus() != 1) {
            Log.w("DclientInfo", "Dclient isn't connect,just return");
            return 0;
        } else {
            Log.e("DclientInfo", "reportLogoutToCloud");
        }
        return dclient.sendMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REPORT_LOGOUT, 0, 0, "");
    }

    public int sendAppIdentityMsgToCloud(DCLIENT_WRAP_APP_REPORT_STATUS status) {
        if (null == status) {
            return -1;
        }
        Log.e("DclientInfo", "sendAppIdentityMsg");
        return dclient.sendAppIdentityMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_ANDROID_REPORT_STATUS, 0, 0, status);
    }

    public int sendRequestArmingMsgToCloud(ArmingData data) {

        if (null == data) {
            return -1;
        }
        // Only the action, mode and the from and to names are copied from ArmingData into the
        // native request.
        DCLIENT_WRAP_REQUEST_ARMING request = new DCLIENT_WRAP_REQUEST_ARMING();
        request.setAction(data.armingAction);
        request.setMode(data.armingMode);
        request.setFrom_name(data.armingFromName);
        request.setTo_name(data.armingToName);
        Log.e("DclientInfo", "request arming mode ->" + data.armingMode);
        return dclient.sendRequestArmingMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_ARMING_CLOUD, 0, 0, request);

    }

    public int sendRequestCaptureMsgToCloud(String mac, String sip, String szCamera, int nStreamID) {
        // Both mac and szCamera must be non-empty, but sip is not checked. The "capture completed"
        // toast appears before the native send, whatever that send returns.
        if (!SystemTools.isEmpty(mac) && !TextUtils.isEmpty(szCamera)) {
            ToastTools.showTips(mApplicationContext, mApplicationContext.getString(R.string.capture_completed), true);
            DCLIENT_WRAP_REQUEST_CAPTURE capture = new DCLIENT_WRAP_REQUEST_CAPTURE();
            capture.setSzSite(sip);
            capture.setMac(mac);
            capture.setSzCamera(szCamera);
            capture.setNStreamID(nStreamID);
            return dclient.sendRequestCaptureMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE, 0, 0, capture);
        }
        Log.e("DclientInfo", "device mac is null");
        return -1;
    }

    public int sendVisitorAuthInfoToCloud(String sipNumber, int current) {
        DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO info = new DCLIENT_WRAP_REPORT_VISITOR_AUTH_INFO();
        Log.e("DclientInfo", "reportAuth value=" + current + ";sipNumber=" + sipNumber);
        info.setNCount(current);
        info.setSzSipAccout(sipNumber);
        return dclient.sendVisitorAuthInfo(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_VISITOR_AUTH_INFO, 0, 0, info);
    }

    public int sendSetMotionAlertMsgToCloud(boolean isEnable) {
        Log.e("DclientInfo", "sendSetMotionAlertMsgToCloud isEnable->" + isEnable);
        DCLIENT_WRAP_SET_MOTION_ALERT pMessage = new DCLIENT_WRAP_SET_MOTION_ALERT();
        // The native status field is an int, so true becomes 1 and false becomes 0.
        pMessage.setStatus(isEnable ? 1 : 0);
        return dclient.sendSetMotionAlertMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_SET_MOTION_ALERT, 0, 0, pMessage);
    }

    public int sendRequestChangeRelayToCloud(DclientRequestChangeRelayWrap wrap) {
        if (null == wrap) {
            Log.e("DclientInfo", "data is null");
            return -1;
        }
        Log.e("DclientInfo", "sendRequestChangeRelayToCloud");
        return dclient.sendRequestChangeRelay(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CHANGE_RELAY, 0, 0, wrap);
    }

    public int sendRequestStartRecordMsgToCloud(String mac, String sip, String szCamera, int streamId) {
        // Starting a recording requires mac, sip and camera, which is stricter than the plain
        // capture request above.
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(sip) || TextUtils.isEmpty(szCamera)) {
            Log.e("DclientInfo", "Device mac or site is null");
            return -1;
        }
        DCLIENT_WRAP_REQUEST_CAPTURE capture = new DCLIENT_WRAP_REQUEST_CAPTURE();
        capture.setSzSite(sip);
        capture.setMac(mac);
        // Setting NVideoRecord to 1 is the only difference from sendRequestCaptureMsgToCloud,
        // which sends the same message type.
        capture.setNVideoRecord(1);
        capture.setSzCamera(szCamera);
        capture.setNStreamID(streamId);
        Log.d("DclientInfo", "Start record " + mac + ", sip is " + sip);
        return dclient.sendRequestCaptureMsg(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_CAPTURE, 0, 0, capture);
    }

    public int sendRequestStopRecordMsgToCloud(String mac, String sip, String szCamera, int streamId) {
        // Stopping checks only mac and sip; szCamera is passed through even when it is null or
        // empty.
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(sip)) {
            Log.e("DclientInfo", "Device mac or site is null");
            return -1;
        }
        DCLIENT_WRAP_REQUEST_STOP_CAPTURE capture = new DCLIENT_WRAP_REQUEST_STOP_CAPTURE();
        capture.setSzMAC(mac);
        capture.setSzSite(sip);
        capture.setSzCamera(szCamera);
        capture.setNStreamID(streamId);
        Log.d("DclientInfo", "Stop record " + mac + ", sip is " + sip);
        return dclient.sendRequestStopCapture(DCLIENT_WRAP_SEND_MSG_TYPE.DCLIENT_WRAP_SEND_MSG_TYPE_REQUEST_STOP_CAPTURE, 0, 0, capture);
    }

    public String aesBase64Decrypt(String str) {
        // With no key available, decrypt returns null before str is looked at; str itself is never
        // checked here.
        String key = getKeyPwd();
        if (SystemTools.isEmpty(key)) {
            Log.e("key is null");
            return null;
        }
        return dclient.aesBase64Decrypt(str, key);

    }

    public String aesBase64Encrypt(String str) {
        String key = getKeyPwd();
        if (SystemTools.isEmpty(key)) {
            return null;
        }
        return dclient.aesBase64Encrypt(str, key);
    }

    private String getKeyPwd() {
        // The cache is filled only when the key is non-empty, so a missing key is looked up again
        // on every AES call.
        if (SystemTools.isEmpty(mPwd)) {
            mPwd = JsonTools.getInstance().getPwd("dclient_aes_decrypt_key");
        }
        return mPwd;
    }

    /**
     * This is a one-shot flag that nothing resets, including deinitDclient, so the path can be set
     * only once for the life of the singleton.
     */
    private boolean mIsSetFilePath = false;

    public int setKeyFilePath(String path) {
        if (SystemTools.isEmpty(path)) {
            return -1;
        }
        //Store the file on the specified path only once
        if (!mIsSetFilePath) {
            // The flag is set before the native call, so a failed native result is not retried.
            // Any later call returns -1, even with the same path.
            mIsSetFilePath = true;
            return dclient.setKeyFilePath(path);
        }
        return -1;
    }

    public String getKeyFileInfo() {
        try {
            // The path is read from SharedPreferencesModel rather than taken from setKeyFilePath.
            // The decryption key is fetched from the native side on every call, and any exception
            // is logged and turned into null.
            String path = SharedPreferencesModel.getInstance().getKeyFilePath();
            if (!SystemTools.isEmpty(path)) {
                return dclient.getKeyFileInfo(path, dclient.getKeyFileDecKey());
            }
        } catch (Exception e) {
            Log.e("Catch an exception " + e.toString());
        }
        return null;
    }

    public int initDclient() {
        // A repeated init is a no-op that returns 0, so callers cannot tell it apart from a fresh
        // start.
        if (null != mThread) {
            Log.w("DclientInfo", "Dclient thread already started!");
            return 0;
        }
        Log.i("DclientInfo", "Init Dclient");
        mThread = new DclientTread(this.getClass().getCanonicalName());
        // The callback is registered only when the new thread reports that it is not exiting. The
        // exit flag is then forced to false before start.
        if (!mThread.getIsExit()) {
            registerDclientCb();
        }
        mThread.setIsExit(false);
        mThread.start();
        // Always returns 0; a failed callback registration is only logged inside
        // registerDclientCb.
        return 0;
    }

    public int deinitDclient() {
        if (null == mThread) {
            return 0;
        }
        Log.i("DclientInfo", "Deinit Dclient");
        // The callback is unregistered before native deinit so no callback arrives during
        // teardown, and the thread is destroyed last.
        dclient.unregisterDclientCb();
        dclient.dclientDeInit();
        destroyThread();
        return 0;
    }

    private void destroyThread() {
        try {
            // Only a thread in the RUNNABLE state is interrupted. A blocked or waiting thread is
            // left alone and relies on the exit flag instead. The 500 ms sleep gives an
            // interrupted thread time to react.
            if (null != mThread && Thread.State.RUNNABLE == mThread.getState()) {
                try {
                    mThread.interrupt();
                    Thread.sleep(500);
                } catch (Exception e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }
        } catch (Exception e) {
            Log.e("Catch an exception:" + e.toString());
        } finally {
            if (null != mThread) {
                // This runs even if interrupting failed, marking the thread as exiting and
                // clearing mThread so a later initDclient can start a new one.
                mThread.setIsExit(true);
                mThread = null;
            }
        }
    }
}
