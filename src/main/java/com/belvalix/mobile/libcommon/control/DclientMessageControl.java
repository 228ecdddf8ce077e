/*
 * Receives native dclient callbacks through a listener registered with CbDclientWrap and routes
 * each one. Alarm, arming, motion, login, text, logout and async-response messages are wrapped in
 * a MessageEvent and passed to DclientMessageModel, but only while the stored login flag is true.
 * Relay status reports skip that login check. They update DeviceModel directly and raise change
 * flags on DisposableFlagModel. Plain event ids either trigger side effects, such as config
 * reloads, status reports or forced logout, or set an event id, and every one of them is then
 * posted on EventBus. The class is a lazily created singleton.
 */
package com.belvalix.mobile.libcommon.control;

import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.DclientRelayBean;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.listener.DClientMessageListener;
import com.belvalix.mobile.libcommon.model.AccountDataModel;
import com.belvalix.mobile.libcommon.model.ApiDataModel;
import com.belvalix.mobile.libcommon.model.DclientMessageModel;
import com.belvalix.mobile.libcommon.model.DisposableFlagModel;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.wrapper.CbDclientWrap;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_APP_LOGOUT_ACK;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_IPC_MSG_TYPE;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmDealInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAlarmInfoWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAppLoginRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientAsyncReqRespWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientEmergencyControlNotifyWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientMotionAlertWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportArmingWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientReportRelayStatusWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientRequestChangeRelayExternWrap;
import com.belvalix.mobile.libcommon.wrapper.struct.DclientTextMsgWrap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DclientMessageControl {

    private static volatile DclientMessageControl mInstance;
    private OnDclientMessage mOnDclientMessage = null;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock mean
     * two threads racing on the first call still end up with one instance.
     */
    public static DclientMessageControl getInstance() {
        if (mInstance == null) {
            synchronized (DclientMessageControl.class) {
                if (mInstance == null) {
                    mInstance = new DclientMessageControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call registers a new OnDclientMessage instance with CbDclientWrap. Unlike
     * RtspMessageControl, nothing here removes a listener registered earlier.
     */
    public void setDclientMessageListener() {
        CbDclientWrap.getInstance().addDclientMessageListener(new OnDclientMessage());
    }

    /**
     * arg1 carries the port and arg2 the oid or id from the callback, and object carries the wrap
     * unchanged. When not logged in, the message is dropped without being queued or logged.
     */
    private void handleDclientMessage(int arg1, int arg2, Object object) {
        if (!isLogin()) {
            return;
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.arg1 = arg1;
        messageEvent.arg2 = arg2;
        messageEvent.object = object;
        DclientMessageModel.getInstance().handleDclientMessage(messageEvent);
    }

    /**
     * Reads the login flag from SharedPreferencesModel on every call, so a logout takes effect on
     * the next incoming message.
     */
    public boolean isLogin() {
        return SharedPreferencesModel.getInstance().isLogin();
    }

    /**
     * Inner, not static, so its callbacks can reach handleDclientMessage on the enclosing
     * singleton.
     */
    class OnDclientMessage extends DClientMessageListener {
        @Override
        public void onRecvAlarmMessage(int port, int oid, DclientAlarmInfoWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientAlarmInfoWrap");
            handleDclientMessage(port, oid, wrap);
        }

        @Override
        public void onRecvAlarmDealMessage(int port, int oid, DclientAlarmDealInfoWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientAlarmDealInfoWrap");
            handleDclientMessage(port, oid, wrap);
        }

        @Override
        public void onRecvArmingMessage(int port, int oid, DclientReportArmingWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientReportArmingWrap");
            handleDclientMessage(port, oid, wrap);
        }

        @Override
        public void onRecvEmergencyControlNotifyMessage(int port, int oid, DclientEmergencyControlNotifyWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientEmergencyControlNotifyWrap");
            handleDclientMessage(port, oid, wrap);
        }

        @Override
        public void onRecvMotionMessage(int port, int oid, DclientMotionAlertWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientMotionAlertWrap");
            handleDclientMessage(port, oid, wrap);
        }

        /**
         * get local relay status
         */
        @Override
        public void onRecvRelayStatusMessage(int port, int oid, DclientReportRelayStatusWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientReportRelayStatusWrap");
            // A null wrap is ignored before any model or flag is touched.
            if (wrap == null) {
                return;
            }
            DclientRelayBean dclientRelayBean = new DclientRelayBean();
            dclientRelayBean.mac = wrap.getSzMAC();
            dclientRelayBean.localStatus = wrap.getNStatus();
            dclientRelayBean.isUpdateLocalRelay = true;
            Log.i("DclientInfo", "Get local relay status is " + wrap.getNStatus());
            // isUpdateLocalRelay set to true marks this bean as local status, as opposed to the
            // extern path below. The update-device flag is posted unconditionally after the
            // update. The relay-change flag is posted only when DeviceModel returns a non-empty
            // string, and that string is the posted value.
            String res = DeviceModel.getInstance().updateDeviceRelayStatus(dclientRelayBean);
            DisposableFlagModel.getInstance().getUpdateDevFlag().postValue(true);
            if (!TextUtils.isEmpty(res)) {
                DisposableFlagModel.getInstance().getIsRelayChangeFlag().postValue(res);
            }
        }

        /**
         * get extern relay status
         */
        @Override
        public void onRecvRelayExternStatusMessage(int port, int id, DclientRequestChangeRelayExternWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientRequestChangeRelayExternWrap");
            if (wrap == null) {
                return;
            }
            DclientRelayBean dclientRelayBean = new DclientRelayBean();
            dclientRelayBean.mac = wrap.getSzMAC();
            dclientRelayBean.isUpdateLocalRelay = false;
            // If szRelayItem is empty, or parsing throws, item and relayItemSum stay unset. The
            // bean still goes to DeviceModel with only the MAC and isUpdateLocalRelay false.
            ArrayList<DclientRelayBean.RelayItem> relayItemList;
            try {
                Gson gson = new Gson();
                if (!SystemTools.isEmpty(wrap.getSzRelayItem())) {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // RelayItem objects instead of generic maps. For example, a JSON array of
                    // three items gives relayItemSum 3.
                    relayItemList = gson.fromJson(wrap.getSzRelayItem(), new TypeToken<ArrayList<DclientRelayBean.RelayItem>>() {
                    }.getType());
                    dclientRelayBean.item = relayItemList;
                    Log.i("DclientInfo", "Get extern relay list is " + relayItemList);
                    if (relayItemList != null) {
                        dclientRelayBean.relayItemSum = relayItemList.size();
                    }
                }
            } catch (Exception e) {
                Log.e("DclientInfo", "Catch an exception is " + e);
            }

            String res = DeviceModel.getInstance().updateDeviceRelayStatus(dclientRelayBean);
            DisposableFlagModel.getInstance().getUpdateDevFlag().postValue(true);
            if (!TextUtils.isEmpty(res)) {
                DisposableFlagModel.getInstance().getIsRelayChangeFlag().postValue(res);
            }
        }

        @Override
        public void onRecvAppLoginRespMessage(int port, int id, DclientAppLoginRespWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientAppLoginRespWrap");
            handleDclientMessage(port, id, wrap);
        }

        @Override
        public void onRecvTextMessage(int port, int id, DclientTextMsgWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientTextMsgWrap");
            handleDclientMessage(port, id, wrap);
        }

        /**
         * Unlike the other callbacks, this one logs nothing but is still gated on login by
         * handleDclientMessage.
         */
        @Override
        public void onRecvLogoutACKMessage(int port, int id, DCLIENT_WRAP_APP_LOGOUT_ACK ack) {
            handleDclientMessage(port, id, ack);
        }

        /**
         * This path has no login check. arg1 and arg2 are copied for every id, but object is
         * filled only for the logout branch. Branches that call models leave me.id unset, yet the
         * event is still posted at the end.
         */
        @Override
        public void onRecvEventMessage(int id, int arg1, int arg2) {
            MessageEvent me = new MessageEvent();
            me.arg1 = arg1;
            me.arg2 = arg2;
            if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_RECONNECT_NOTIFY == id) {
                // nothing to do on reconnect, the event is still posted
            } else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_CONNECT_STATUS_CHANGE == id) {
                // A connection status change is posted as event id 46, carrying the native arg1
                // and arg2.
                me.id = 46;
            } else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_REPORT_STATUS_ACK == id) {
                Log.e("no need to handle");
            } else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_REQUEST_STATUS == id) {
                // When dclient asks for status, the current login account is reported back through
                // DclientMessageModel.
                DclientMessageModel.getInstance().reportLoginAccountToDclient();
            } else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_LOGOUT_SIP == id) {
                // The SIP logout request is posted as event id 6 with object true.
                me.id = MessageDefined.MSG_SERVICE_TO_VIEW_LOGOUT_TO_LOGIN;
                me.object = true;
            } else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_DEVICELIST_CHANGE_NOTIFY == id) {
                // A device list change triggers both an app config request, with false and 0, and
                // a common config fetch.
                ApiDataModel.getInstance().requestAppConf(false, 0);
                ApiDataModel.getInstance().getComConf();
            } else if (DCLIENT_WRAP_IPC_MSG_TYPE.DCLIENT_WRAP_IPC_MSG_TYPE_APP_FORCE_LOGOUT == id) {
                Log.e("DclientInfo", "Dclient force logout here!");
                AccountDataModel.getInstance().dclientForceLogout();
            }
            // Runs for every id, known or not, so subscribers also receive events whose id was
            // never set here.
            EventBus.getDefault().post(me);
        }

        @Override
        public void onRecvAsyncReqRespMessage(int port, int id, DclientAsyncReqRespWrap wrap) {
            Log.d("DclientInfo", "reportDclientMessage DclientAsyncReqRespWrap");
            handleDclientMessage(port, id, wrap);
        }
    }
}
