package com.belvalix.mobile.libcommon.model;

import android.os.Handler;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.AccountData;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.config.AccountModel;
import com.belvalix.mobile.libcommon.model.dclient.DclientModel;
import com.belvalix.mobile.libcommon.model.media.SipModel;
import com.belvalix.mobile.libcommon.model.media.StatusModel;
import com.belvalix.mobile.libcommon.model.net.NetModel;
import com.belvalix.mobile.libcommon.utils.ActivityTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OemTools;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.utils.UrlTools;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_NETWORK_INFO;
import com.belvalix.mobile.libcommon.wrapper.dclient.jni.DCLIENT_WRAP_SERVER_ADDRESS;
import com.belvalix.mobile.libcommon.wrapper.struct.LineStatusWrap;

import org.greenrobot.eventbus.EventBus;

public class SipAndDclientModel extends BaseModel {
    /**
     * Eagerly built singleton, so every caller shares the model references the constructor stores
     * below.
     */
    private static final SipAndDclientModel INSTANCE = new SipAndDclientModel();
    protected SipModel mSipModel = null;
    protected DclientModel mDclientModel = null;
    protected StatusModel mStatusModel = null;
    protected NetModel mNetModel = null;
    protected AccountModel mAccountModel = null;
    /**
     * Set outside this class. The next foreground event consumes and clears it, posting event 125
     * instead of registering.
     */
    public boolean mReceiveLogoutMsg = false;
    /**
     * Decided once at construction. True makes background and screen-off disable the line, and
     * also turns on dclient deinit through isDeInitDclientBackground.
     */
    public boolean mIsInternational = false;

    private SipAndDclientModel() {
        mSipModel = SipModel.getInstance();
        mDclientModel = DclientModel.getInstance();
        mStatusModel = StatusModel.getInstance();
        mNetModel = NetModel.getInstance();
        mAccountModel = AccountModel.getInstance();
        // isUnregisterSipBackground yields false whenever mApplicationContext is null, so this
        // value depends on the context being set before the singleton is built.
        mIsInternational = isUnregisterSipBackground();
    }

    /**
     * Stores event.arg2 as the dclient status. Returns -1 only for a null event.
     */
    public int connectStatusChange(MessageEvent event) {
        if (event == null) {
            return -1;
        }
        mStatusModel.setDclientStatus(event.arg2);
        return 0;
    }

    public void appToBack() {
        // True for international builds or when the keep-alive preference is set; only then does
        // going to background run the unregister path.
        if (isNotKeepAlive()) {
            Log.e("SipLog", "App Background and foreign app");
            backgroundToUnregisterSip(false);
        }
    }

    /**
     * event.object must be a Boolean (true means foreground) or the cast throws. event.arg1 is
     * passed on as the force flag.
     */
    public int handleAppStatusChange(MessageEvent event) {
        if ((null == event) || (null == mApplicationContext)) {
            Log.e("mse is null");
            return -1;
        }
        boolean isForegroundStatus = (Boolean) event.object;
        if (isForegroundStatus) {
            // Event 87 is posted before any login check, so it goes out on every foreground
            // transition.
            inAppCheckDevAndSlave();
            Log.e("DclientInfo", "Enter the front desk and if receive dclient logout is " + mReceiveLogoutMsg);
            // A pending dclient logout takes priority over registration. The flag is cleared
            // first, so event 125 is posted only once per logout.
            if (mReceiveLogoutMsg) {
                mReceiveLogoutMsg = false;
                EventBus.getDefault().post(new MessageEvent(125, 0, 0, null));
                return 0;
            }
            if (!isLogin()) {
                Log.e("Current is in log out,return -1");
                return -1;
            }

            // While a call runs in the background, neither dclient nor SIP is touched.
            if (CallAndMonitorModel.getInstance().isCallingBackground()) {
                return 0;
            }

            Log.e("DclientInfo", "App enters the foreground to initialize Dclient.");
            initDclient();
            return foregroundToRegisterSip(event.arg1);
        } else {
            Log.e("no need to unregister");
            return backgroundToUnregisterSip(false);
        }
    }

    public int foregroundToRegisterSip(int force) {
        if ((mAccountModel == null) || (mSipModel == null) || (mNetModel == null) || (mStatusModel == null)) {
            Log.e("mContext or mAccountModel or mSipModel or mNetModel is null");
            return -1;
        }
        if (!isLogin()) {
            Log.e("current is in log out,return -1");
            return -1;
        }
        if (ActivityTools.getInstance().isCallActivity()) {
            Log.e("current is in calling，so no need to reg");
            return 0;
        }
        boolean isForceReg = force == 1;
        AccountData data = mAccountModel.getAccountData();
        // Line status is read before updateData runs, so the checks below see the state from
        // before the line was re-enabled.
        final int accStatus = mStatusModel.getLineStatus(0);
        if (data == null) {
            return -1;
        }

        Log.e("data.isLineEnabled is " + data.isLineEnabled + ", isForceReg=" + force);

        // A non-forced request on a registered line changes nothing, not even isLineEnabled.
        if ((accStatus == LineStatusWrap.LINE_STATE_REGISTERED) && !isForceReg) {
            Log.e("current is registed");
            return 0;
        }

        // The line is marked enabled and saved before branching, so even the empty-IP case leaves
        // it enabled for the next config notification.
        updateData(data, true);

        String ip = mNetModel.getIpAddr();
        // With no IP, only a network refresh is requested, and the method returns 0 without
        // notifying SIP.
        if (SystemTools.isEmpty(ip)) {
            Log.e("current ip is empty,refresh netdata");
            mNetModel.getNetData();
        } else if ((accStatus == LineStatusWrap.LINE_STATE_REGISTERED) && data.isLineEnabled) {
            if (isForceReg) {
                return mSipModel.reActive(0);
            } else {
                Log.i("SipHandle", "current state is registered ,just return");
            }
        } else {
            // Any other line status: push the newly enabled config to SIP.
            return notifySip();
        }
        return 0;
    }

    /**
     * 切到后台后，需要区分SIP是否应该注销
     *
     * @param isForceUnReg 是否在通话界面时也强制注销
     * @return 0：成功
     */
    private int backgroundToUnregisterSip(boolean isForceUnReg) {
        if ((mAccountModel == null) || (mSipModel == null)) {
            Log.e("mAccountModel or mSipModel is null");
            return -1;
        }
        Log.i("SipHandle", "isForceUnReg= " + isForceUnReg + "pushMode=" + mIsInternational);
        // Either call screen blocks unregistration unless isForceUnReg is true.
        if (ActivityTools.getInstance().isCallActivity() || ActivityTools.getInstance().isFcmCallActivity()) {
            if (!isForceUnReg) {
                Log.e("isCallActivity or isFcmCallActivity,so no need to unregister");
                return 0;
            }
        }
        // dclient deinit (international mode only) runs before the account is read, so it happens
        // even when the account data is null.
        finishCallDeInitDclientBack();

        AccountData data = mAccountModel.getAccountData();

        if (data == null) {
            return 0;
        }

        // Keep-alive mode switches the line off and back on instead of leaving it disabled.
        if (!mIsInternational) {
            registerAgain(data);
            return 0;
        }

        // Returns notifySip's result, or -1 when SipModel is missing.
        return setDataEnable(data, false);
    }

    /**
     * Runs after a call ends. Only in international mode with the app in background does it deinit
     * dclient and disable the line. This covers the case backgroundToUnregisterSip left alone
     * because a call screen was showing.
     */
    public int handleCallStatusFinished() {
        if (mApplicationContext == null) {
            return -1;
        }
        if (!mIsInternational) {
            Log.e("SipHandle", "Call finished ,but no need to unregister just return ");
            return 0;
        }

        if (!SystemTools.isForeground(mApplicationContext)) {
            finishCallDeInitDclientBack();
            Log.i("SipHandle", "Call finished ,and app is in background,try to unRegister");
            AccountData data = mAccountModel.getAccountData();
            if (data == null) {
                Log.e("DclientInfo", "CurrentData is null");
                return -1;
            }
            return setDataEnable(data, false);
        } else {
            Log.i("SipHandle", "Call finished ,but app is in foreground,don't need to handle");
        }
        return 0;
    }

    public void sipNotifyNetChanged() {
        if (mSipModel == null) {
            return;
        }

        mSipModel.notifyNetworkChanged();
    }

    /**
     * event.object is a Boolean screen-on flag. On screen-on, a non-zero event.arg1 forces
     * re-registration even when the line is registered or registering, and arg1 == 1 uses
     * reActive.
     */
    public int handleScreenStatusChange(MessageEvent event) {
        if (event == null || mApplicationContext == null || mAccountModel == null || mSipModel == null || mStatusModel == null) {
            Log.e("mse or mAccountModel is null");
            return -1;
        }
        Log.i("ScreenStatus", "Screen On = " + event.object);
        boolean isScreenOn = (Boolean) event.object;
        if (isScreenOn) {
            if (ActivityTools.getInstance().isCallActivity()) {
                Log.e("current is in calling，so no need to reg");
                return 0;
            }
            AccountData currentData = mAccountModel.getAccountData();
            if (currentData == null) {
                Log.e("ScreenStatus", "The account is null");
                return -1;
            }
            int accStatus = mStatusModel.getLineStatus(0);
            // Example: status REGISTERING with arg1 0 is skipped. The same status with arg1 2
            // enables the line and calls notifySip; with arg1 1 it calls reActive(0).
            if (((accStatus != LineStatusWrap.LINE_STATE_REGISTERED) && (accStatus != LineStatusWrap.LINE_STATE_REGISTERING)) || event.arg1 != 0) {
                Log.e("ScreenStatus", "Screen On, LineStatus is no in registered or registering, so try to register again");
                /**
                 * 亮屏时，如果sip已注册或注册中，则不需要再次注册
                 * arg1 为1时表示需要去reactive
                 */
                updateData(currentData, true);
                if (event.arg1 == 1) {
                    Log.e("ScreenStatus", "Screen On, and need to reActive");
                    return mSipModel.reActive(0);
                }
                return notifySip();
            } else {
                Log.e("ScreenStatus", "Screen on,but line is registered or registering,no need to reg");
            }
        } else {
            // Screen off only unregisters in international mode. Otherwise the line is left alone,
            // unlike going to background, which switches it off and on.
            if (!mIsInternational) {
                return 0;
            }
            return backgroundToUnregisterSip(false);
        }

        return 0;
    }

    /**
     * Disables the line now and re-enables the same AccountData object 3000 ms later.
     */
    private void registerAgain(AccountData data) {
        if (data == null) {
            return;
        }
        Log.e("SipHandle", "keep alive mode, try to unregister and register after 3 sec.");
        setDataEnable(data, false);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setDataEnable(data, true);
            }
        }, 3000);
    }

    /**
     * Returns -1 when data or SipModel is null, otherwise notifySip's result.
     */
    public int setDataEnable(AccountData data, boolean isEnable) {
        int result = -1;
        if ((data != null) && (mSipModel != null)) {
            updateData(data, isEnable);
            result = notifySip();
        }
        return result;
    }

    /**
     * Changes the caller's AccountData in place and then saves it, so the caller's object reflects
     * the new state.
     */
    private void updateData(AccountData data, boolean isEnable) {
        if ((data != null) && (mAccountModel != null)) {
            Log.e("SipHandle", "set isLineEnabled " + isEnable);
            data.isLineEnabled = isEnable;
            mAccountModel.updateData(data, true);
        }
    }

    private int notifySip() {
        if (mSipModel == null) {
            return -1;
        }
        // Line index 0 is the same line whose status the callers read through getLineStatus(0).
        return mSipModel.notifyConfigChanged(0);
    }

    /**
     * Builds the cloud server address and the local network description, taking IPv4 or IPv6
     * fields from NetModel, and passes both to DclientModel before its initDclient call.
     */
    public int initDclient() {
        if (mApplicationContext == null) {
            Log.e("DclientInfo", "Init dclient Application is null");
            return -1;
        }
        // In international mode, an app in background skips init and returns 0, which matches the
        // deinit done on background.
        if (isDeInitDclientBackground() && !SystemTools.isForeground(mApplicationContext)) {
            Log.e("DclientInfo", "now is background and isDeInitDclientBackground, don't init ,just return");
            return 0;
        }

        if (mNetModel == null) {
            Log.e("DclientInfo", "mNetModel is null");
            return -1;
        }

        if (!isLogin()) {
            Log.e("DclientInfo", "isn't login");
            return -1;
        }

        DCLIENT_WRAP_SERVER_ADDRESS dclientWrapServerAddress = new DCLIENT_WRAP_SERVER_ADDRESS();
        String accessServer = UrlTools.getAccessServerIp();
        String accessPort = UrlTools.getAccessServerPort();
        if (SystemTools.isEmpty(accessServer) || SystemTools.isEmpty(accessPort)) {
            Log.e("DclientInfo", "accessServer or accessPort isEmpty");
            return -1;
        }
        // IPv6 addresses are stored with brackets, which are removed here; for example
        // "[2001:db8::1]" becomes "2001:db8::1".
        if (!mNetModel.getIsIpv4()) {
            accessServer = accessServer.replace("[", "");
            accessServer = accessServer.replace("]", "");
        }
        dclientWrapServerAddress.setIpaddr(accessServer);
        // Integer.parseInt throws NumberFormatException if the stored port is not numeric.
        dclientWrapServerAddress.setPort(Integer.parseInt(accessPort));
        DCLIENT_WRAP_NETWORK_INFO dclientWrapNetworkInfo = new DCLIENT_WRAP_NETWORK_INFO();

        // One IPv4/IPv6 test sets the isipv6 flag on both structures, so they always agree.
        if (mNetModel.getIsIpv4()) {
            dclientWrapServerAddress.setIsipv6(0);
            dclientWrapNetworkInfo.setIsipv6(0);
            dclientWrapNetworkInfo.setIpaddr(mNetModel.getIpAddr());
            dclientWrapNetworkInfo.setDns1(mNetModel.getPriDns());
            dclientWrapNetworkInfo.setDns2(mNetModel.getBakDns());
            dclientWrapNetworkInfo.setGateway(mNetModel.getGateway());
            dclientWrapNetworkInfo.setMask(mNetModel.getNetmask());
        } else {
            dclientWrapServerAddress.setIsipv6(1);
            dclientWrapNetworkInfo.setIsipv6(1);
            dclientWrapNetworkInfo.setIpaddr(mNetModel.getIpAddrIpv6());
            dclientWrapNetworkInfo.setDns1(mNetModel.getPriDnsIpv6());
            dclientWrapNetworkInfo.setDns2(mNetModel.getBakDnsIpv6());
            dclientWrapNetworkInfo.setGateway(mNetModel.getGatewayIpv6());
            dclientWrapNetworkInfo.setMask(mNetModel.getNetmaskIpv6());
        }

        if (mDclientModel != null) {
            // Network status and server address are both passed before initDclient is called.
            mDclientModel.setNetworkStatus(dclientWrapNetworkInfo);
            mDclientModel.setCloudServerAddress(dclientWrapServerAddress);
            return mDclientModel.initDclient();
        }
        return -1;
    }

    public int deInitDclient() {
        if (mDclientModel == null) {
            return 0;
        }
        return mDclientModel.deinitDclient();
    }

    private void finishCallDeInitDclientBack() {
        // Uses the same flag as the SIP-disable path, so dclient deinit and line disable on
        // background always happen together.
        if (isDeInitDclientBackground()) {
            Log.e("DclientInfo", "Call is done, DeInitDclientBackground");
            deInitDclient();
        }
    }

    private boolean isLogin() {
        return SharedPreferencesModel.getInstance().isLogin();
    }

    /**
     * Returns false while mApplicationContext is null, otherwise OemTools.isInternational().
     */
    public boolean isUnregisterSipBackground() {
        boolean isUnregister = false;
        if (mApplicationContext == null) {
            return isUnregister;
        }
        return OemTools.isInternational();
    }

    /**
     * sip保持活动
     *
     * @return true 完全退到后台才取消注册
     * false 一直不能取消注册
     */
    public boolean isNotKeepAlive() {
        // International builds count as not keep-alive whatever the preference says.
        return OemTools.isInternational() || SharedPreferencesModel.getInstance().isKeepAlive();
    }

    private void inAppCheckDevAndSlave() {
        // Called on every foreground transition, before any login or logout handling.
        EventBus.getDefault().post(new MessageEvent(87, 0, 0, null));
    }

    public static SipAndDclientModel getInstance() {
        return INSTANCE;
    }

    /**
     * 是否需要在后台去DeInitDclient
     * true 在后台去DeInitDclient
     */
    private boolean isDeInitDclientBackground() {
        // Mirrors mIsInternational, so it cannot differ from the SIP background mode.
        return mIsInternational;
    }
}
