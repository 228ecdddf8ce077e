/*
 * Wraps the OpenSDK video platform as one process-wide model. It sets up log and file folders,
 * then initializes the SDK. It logs in with a config whose password is AES-decrypted, then fetches
 * the host list on a task executor, creating an OpenDevice per host and keeping each as a Host in
 * mNvrList. A broadcast receiver, registered during that fetch, flips each Host's online flag from
 * device messages. Channel, binding and player methods are guarded pass-throughs, and most turn an
 * ErrorMessage into null on success or a description string. The list is guarded by
 * mModelSelfLock; nothing is fetched before login succeeds, and logout destroys the devices.
 */
package com.belvalix.mobile.libcommon.model;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.belvalix.mobile.libcommon.base.BaseModel;
import com.belvalix.mobile.libcommon.bean.Host;
import com.belvalix.mobile.libcommon.data.bean.DranonixUserConf;
import com.belvalix.mobile.libcommon.defined.DranonixSDKCodeDefined;
import com.belvalix.mobile.libcommon.model.config.DeviceModel;
import com.belvalix.mobile.libcommon.utils.AESUtil;
import com.belvalix.mobile.libcommon.utils.ContextUtils;
import com.belvalix.mobile.libcommon.utils.FileTools;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.OemTools;
import com.mobile.basesdk.config.TDConstants.TDDeviceLogonStatus;
import com.mobile.opensdk.bean.OpenChannel;
import com.mobile.opensdk.bean.OpenChannelCaption;
import com.mobile.opensdk.bean.OpenChannelStatus;
import com.mobile.opensdk.bean.OpenCountry;
import com.mobile.opensdk.bean.OpenHost;
import com.mobile.opensdk.config.Enum.BroadcastAction;
import com.mobile.opensdk.config.Enum.BroadcastDataKey;
import com.mobile.opensdk.config.Enum.ConnectType;
import com.mobile.opensdk.config.Enum.StreamType;
import com.mobile.opensdk.config.ErrorMessage;
import com.mobile.opensdk.sdk.OpenDevice;
import com.mobile.opensdk.sdk.OpenListener;
import com.mobile.opensdk.sdk.OpenPlayer;
import com.mobile.opensdk.sdk.OpenSDK;
import com.mobile.wiget.BusinessController;
import com.dranonix.bclloglibrary.core.BCLLog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Singleton model; the private constructor and the eagerly created INSTANCE mean every caller
 * shares the same login flag, retry timer, receiver and host list.
 */
public class NVRModel extends BaseModel {
    private NVRModel() {

    }

    private final static NVRModel INSTANCE = new NVRModel();

    public static NVRModel getInstance() {
        return INSTANCE;
    }

    /**
     * Static host list, null before the first successful fetch and after destroyNVR clears it.
     * Every reader and writer synchronizes on mModelSelfLock, but getNVRList hands out this same
     * list object, so callers see later in-place online updates.
     */
    private static List<Host> mNvrList;

    /**
     * Non-null exactly while the receiver is registered; registerDevStatusBroadcast checks it to
     * avoid registering twice and unregisterDevStatusBroadcast clears it.
     */
    private DeviceStatusBroadcastReceiver mDeviceStatusBroadcastReceiver;

    /**
     * Set to true only in the login success callback and cleared at the start of logoutSDK, before
     * the SDK reports the logout result; loginNVR and requestNVRList branch on it.
     */
    public boolean mIsLoginDranonix = false;

    /**
     * Last config handed to loginNVR, kept so the delayed retry can log in again without the
     * caller.
     */
    private DranonixUserConf mData;

    /**
     * SDK request callback
     *
     * @param <T> Response data
     */
    public interface OnRequest<T> {
        void onSuccess(T t);

        void onFailure(String msg);
    }

    /**
     * Retry delay of 2000 ms.
     */
    private static final int AGAIN_LOGIN_TIME = 1000 * 2;
    private Disposable mNVRLoginRequestCheck = null;

    /**
     * Schedules one delayed login retry. interval with an initial delay of 2000 ms emits its first
     * tick after 2 s, and take(1) completes after that tick, so exactly one loginNVR(mData, null)
     * runs on the io scheduler. While a handle is held the method returns early, so repeated
     * failures inside the window never stack timers.
     */
    private void startNVRLoginCheckTimeLoop() {
        if (mNVRLoginRequestCheck != null) {
            return;
        }

        mNVRLoginRequestCheck =
                Observable.interval(AGAIN_LOGIN_TIME, AGAIN_LOGIN_TIME, TimeUnit.MILLISECONDS)
                        .take(1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(aLong -> {
                            mNVRLoginRequestCheck = null;
                            loginNVR(mData, null);
                        });
    }

    /**
     * Disposing cancels a retry that has not fired yet; nulling the handle lets the next login
     * failure schedule a new one.
     */
    private void stopNVRLoginCheckTimeLoop() {
        if (mNVRLoginRequestCheck != null) {
            mNVRLoginRequestCheck.dispose();
            mNVRLoginRequestCheck = null;
        }
    }

    /**
     * Folders and logging are set up before the SDK init. A null application skips both steps, and
     * initDranonixSDK also returns on a null app, so in that case the listener is never called.
     */
    public void initNVRSDK(Application application, DranonixUserConf conf , OnRequest<String> listener) {
        initDranonixLogAndPath(application);
        initDranonixSDK(application, conf, listener);
    }

    private void initDranonixLogAndPath(Application application) {
        if (application == null) {
            return;
        }

        //Dranonix setting file save path
        initDranonixFilePath(application.getApplicationContext());

        //Dranonix Log
        initBclLog(application);
    }

    /**
     * Creates the SDK folder, then the record and picture folders, each only if it is missing.
     * mkdir makes a single level, so each parent must already exist. Its result is only logged, so
     * a folder that could not be made does not stop the later steps, and any exception is logged
     * and swallowed.
     */
    private void initDranonixFilePath(Context context) {
        if (context == null) {
            return;
        }

        try {
            String dranonixFilePath = FileTools.getDranonixSDKFilePath(context);

            File fileDranonix = new File (dranonixFilePath);
            if (!fileDranonix.exists()) {
                Log.i("DranonixLog", "File dranonix is create " + fileDranonix.mkdir());
            }

            File fileDranonixRecord = new File (DranonixSDKCodeDefined.FILE_PATH_RECORD);
            if (!fileDranonixRecord.exists()) {
                Log.i("DranonixLog", "File dranonix record is create " + fileDranonixRecord.mkdir());
            }

            File fileDranonixPicture = new File (DranonixSDKCodeDefined.FILE_PATH_PICTURE);
            if (!fileDranonixPicture.exists()) {
                Log.i("DranonixLog", "File dranonix picture is create " + fileDranonixPicture.mkdir());
            }
        } catch (Exception exception) {
            Log.e("DranonixLog", "Catch an exception is " + exception.getMessage());
        }
    }

    private void initBclLog(Application application) {
        if (application == null || application.getApplicationContext() == null) {
            return;
        }

        try {
            // The boolean flag is passed straight to BCLLog.init; any exception from log setup is
            // logged and does not stop the SDK init.
            BCLLog.init(application,true);
        } catch (Exception exception) {
            Log.e("DranonixLog", "Catch an exception is " + exception.getMessage());
        }
    }

    private static final String DRANONIX_SDK_APP_SECRET = "YOUR_DRANONIX_APP_SECRET";
    private static final String DRANONIX_SDK_APP_KEY = "YOUR_DRANONIX_APP_KEY";

    /**
     * Runs under mModelSelfLock. It returns silently, without calling the listener, when app is
     * null, on OEM builds, or when conf is null, so callers must not wait for a callback in those
     * cases. The SDK is given the app key, app secret and a country built from conf. On success
     * the listener gets onSuccess(null), then SDK open logging is turned on. An exception thrown
     * synchronously by initSDK is only logged.
     */
    public void initDranonixSDK(Application app, DranonixUserConf conf, OnRequest<String> listener) {
        synchronized (mModelSelfLock) {
            if (app == null) {
                return;
            }

            if (isOem()) {
                return;
            }

            if (conf == null) {
                return;
            }

            try {
                OpenSDK.getInstance().initSDK(app,
                        DRANONIX_SDK_APP_KEY,
                        DRANONIX_SDK_APP_SECRET,
                        null,
                        getOpenCountry(conf),
                        new OpenListener.Listener() {
                            @Override
                            public void onSuccess() {
                                Log.d("DranonixLog", "Dranonix initSDK onSuccess");

                                if (listener != null) {
                                    listener.onSuccess(null);
                                }

                                BusinessController.getInstance().setOpenLog(true);
                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                // A null error gives no failure callback at all, so the listener
                                // never hears of this outcome.
                                if (errorMessage == null) {
                                    return;
                                }

                                Log.e("DranonixLog", "Dranonix initSDK onError is " + errorMessage.getDes());
                                if (listener != null) {
                                    listener.onFailure(errorMessage.getDes());
                                }
                            }
                        });
            } catch (Exception exception) {
                Log.e("DranonixLog", "Catch an exception is " + exception.getMessage());
            }
        }
    }

    /**
     * Copies the five area fields from the user config into an SDK OpenCountry. Init and login
     * both use this mapping, so both calls target the same region.
     */
    private OpenCountry getOpenCountry(DranonixUserConf conf) {
        if (conf == null) {
            return null;
        }

        OpenCountry openCountry = new OpenCountry();
        openCountry.setAreaName(conf.getAreaName());
        openCountry.setCode(conf.getCode());
        openCountry.setDomainAbbreviation(conf.getDomainAbbreviation());
        openCountry.setIsoCode(conf.getIsoCode());
        openCountry.setPinyin(conf.getPinyin());
        return openCountry;
    }

    /**
     * When already logged in, it skips the SDK login, refreshes the host list and reports success
     * at once. Otherwise it decrypts the stored password and calls the SDK login. On success it
     * stops any pending retry, sets mIsLoginDranonix and fetches hosts. On failure it schedules one
     * retry 2 s later; that retry passes a null listener, so its outcome reaches no caller. Any
     * exception thrown before the callback reports failure.
     */
    public void loginNVR(DranonixUserConf conf,
                         ApiDataModel.OnRequestListener listener) {
        if (mIsLoginDranonix) {
            requestNVRList();

            if (listener != null) {
                listener.onSuccess();
            }

            return;
        }

        if (conf == null) {
            if (listener != null) {
                listener.onFailure();
            }

            return;
        }

        // Stored before the credentials are checked, so the retry timer always re-uses the most
        // recent config, even one that failed validation.
        mData = conf;

        try {
            String userName = conf.getUsername();
            // getPassword returns null for an empty stored password, and the check below then
            // treats that the same as a missing password.
            String password = getPassword(conf.getPassword());

            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                Log.e("DranonixLog", "Dranonix username or password is null");

                if (listener != null) {
                    listener.onFailure();
                }

                return;
            }

            Log.d("DranonixLog", "Dranonix sdk request login.");
            OpenSDK.getInstance().loginWithUserNameAndPassword(getOpenCountry(conf),
                    userName,
                    password,
                    new OpenListener.Listener() {
                        @Override
                        public void onSuccess() {
                            // The caller hears of success before mIsLoginDranonix is set, so a
                            // listener that checks the flag here still sees false.
                            if (listener != null) {
                                listener.onSuccess();
                            }

                            stopNVRLoginCheckTimeLoop();

                            Log.d("DranonixLog", "Dranonix sdk login success");
                            // Must be set before requestNVRList, which returns at once while the
                            // flag is false.
                            mIsLoginDranonix = true;
                            requestNVRList();
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            // Only the first failure inside the retry window starts a timer; see
                            // startNVRLoginCheckTimeLoop.
                            startNVRLoginCheckTimeLoop();
                            Log.e("DranonixLog", "Dranonix sdk login " + errorMessage);
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    });
        } catch (Exception exception) {
            Log.e("DranonixLog", "Catch an exception is " + exception.getMessage());

            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * Does nothing until login has succeeded. The work runs on the task executor. It first makes
     * sure the status receiver is registered, then destroys the existing devices and nulls
     * mNvrList, so getNVRList returns null until the SDK answers. On success a fresh list is built
     * under the lock with one Host and one SDK OpenDevice per returned host, and the device-data
     * flag is posted. On error the list stays null.
     */
    public void requestNVRList() {
        if (!mIsLoginDranonix) {
            return;
        }

        getTaskThreadExecutor().execute(() -> {
            try {
                registerDevStatusBroadcast();

                destroyNVR();

                Log.i("DranonixLog", "Request getDeviceList");

                OpenSDK.getInstance().getDeviceList(new OpenListener.GetDeviceListListener() {
                    @Override
                    public void onSuccess(List<OpenHost> openHostList ) {
                        synchronized (mModelSelfLock) {
                            // Replaced with a new empty list even when the SDK returns null, so a
                            // successful but empty answer leaves a non-null empty list rather than
                            // null.
                            mNvrList = new ArrayList<>();
                            if (openHostList != null ) {
                                for (OpenHost openHost: openHostList) {
                                    Host host = new Host();
                                    String deviceId = openHost.getStrId();

                                    // Creating the OpenDevice here is what lets later
                                    // getOpenDevice(deviceId) calls in the channel, record-day and
                                    // destroy methods find this host.
                                    OpenSDK.getInstance().createOpenDevice(deviceId,openHost.getConnectType());

                                    host.setDeviceInfo(openHost);
                                    mNvrList.add(host);
                                }
                            } else {
                                Log.i("DranonixLog", "No device list ");
                            }

                            // mNvrList was assigned just above, so the data-change flag is posted
                            // on every successful fetch, including an empty one.
                            if (mNvrList != null) {
                                DeviceModel.getInstance().getDeviceDataChangeFlag().postValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage ) {
                        // Failure is only logged, and mNvrList stays null from the earlier
                        // destroyNVR.
                        Log.e("DranonixLog", "Dranonix sdk getDeviceList error is " +
                                errorMessage.getDes());
                    }
                });
            } catch (Exception e) {
                Log.e("DranonixLog", "Catch an exception is " + e);
            }

        });
    }

    /**
     * Without a device or a listener it returns without any callback. SDK failures reach
     * listener.onFailure through requestFailure, which drops errors that are null.
     */
    public void getChannelList(OpenHost device, OnRequest<List<OpenChannel>> listener) {
        if (device == null || listener == null) {
            return;
        }

        OpenSDK.getInstance().getChannelList(device,
                new OpenListener.GetSubDeviceListListener() {
                    @Override
                    public void onSuccess(List<OpenChannel> list) {
                        listener.onSuccess(list);
                    }

                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        requestFailure(errorMessage, listener);
                    }
                });
    }

    /**
     * channelList is checked only for being non-empty and is not sent to the SDK; the OpenDevice
     * returns names for its own channels. If no OpenDevice exists for deviceId, which is the case
     * before requestNVRList has created it, the method returns without calling the listener.
     */
    public void getChannelListName(String deviceId, List<OpenChannel> channelList,
                                   OnRequest<List<OpenChannelCaption>> listener) {
        if (channelList == null || channelList.size() == 0) {
            return;
        }

        if (listener == null) {
            return;
        }

        OpenDevice openDevice = OpenSDK.getInstance().getOpenDevice(deviceId);
        if (openDevice == null) {
            return;
        }

        openDevice.getChannelsName(new OpenListener.GetChannelsNameListener(){
            @Override
            public void onSuccess(List<OpenChannelCaption> list) {
                listener.onSuccess(list);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                requestFailure(errorMessage, listener);
            }
        });
    }

    /**
     * Same guards as getChannelListName: channelList must be non-empty, the listener non-null, and
     * an OpenDevice must exist for deviceId. The status list comes from the device itself, and if
     * any guard fails no callback is made.
     */
    public void getChannelListStatus(String deviceId, List<OpenChannel> channelList,
                                     OnRequest<List<OpenChannelStatus>> listener) {
        if (channelList == null || channelList.size() == 0) {
            return;
        }

        if (listener == null) {
            return;
        }

        OpenDevice openDevice = OpenSDK.getInstance().getOpenDevice(deviceId);
        if (openDevice == null) {
            return;
        }
        openDevice.getChannelsStatus(new OpenListener.GetChannelsStatusListener(){
            @Override
            public void onSuccess(List<OpenChannelStatus> list) {
                listener.onSuccess(list);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                requestFailure(errorMessage, listener);
            }
        });
    }

    /**
     * Renames channel chnnlNum on the OpenDevice for dsvcNo. An empty name, a null callback or a
     * device not yet created returns without any callback; success calls onSuccess(null).
     */
    public void editChannelName(String name, int chnnlNum, String dsvcNo, OnRequest<?> request) {
        if(TextUtils.isEmpty(name) || request == null) {
            return;
        }

        OpenDevice openDevice = OpenSDK.getInstance().getOpenDevice(dsvcNo);
        if (openDevice == null) {
            return;
        }

        openDevice.modifyChannelName(chnnlNum, name, new OpenListener.Listener() {
            @Override
            public void onSuccess() {
                if (request != null)
                    request.onSuccess(null);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                requestFailure(errorMessage, request);
            }
        });
    }

    /**
     * Every argument must be present and an OpenDevice must exist, or no callback is made. The
     * channel number comes from the player.
     */
    public void getRecordDaysWithChannelNo(String deviceId, OpenPlayer player, StreamType streamType,
                                           Calendar calendar, OpenListener.GetRecordDaysListener listener) {
        if (TextUtils.isEmpty(deviceId) || player == null || streamType == null
                || calendar == null || listener == null) {
            return;
        }

        OpenDevice openDevice = OpenSDK.getInstance().getOpenDevice(deviceId);
        if (null == openDevice) {
            return;
        }
        // Calendar.MONTH is zero-based, so one is added to send 1 to 12; a calendar in March has
        // MONTH 2 and sends 3.
        openDevice.getRecordDaysWithChannelNo(player.getChannelNum(),
                streamType,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                listener);
    }

    /**
     *  Bind device
     *
     * @param deviceId  Deveice No
     * @param authInfo  Device auth
     * @param listener  Result callback
     */
    public void bindDevice(String deviceId, String authInfo, OpenListener.AddDeviceListener listener) {
        // Empty ids or auth info, and a null listener, end the call without any callback to the
        // caller.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(authInfo)) {
            return;
        }

        if (listener == null) {
            return;
        }

        OpenSDK.getInstance().bindDevice(deviceId, authInfo, listener);
    }

    /**
     * Set the device password
     *
     * @param password  Device password
     * @param deviceId  Device No
     * @param listener  Result callback
     */
    public void setDevicePassword(String password, String deviceId, OpenListener.AddDeviceListener listener){
        // Arguments go to the SDK unchecked, unlike the other binding methods.
        OpenSDK.getInstance().setDevicePassword(password, deviceId, listener);
    }

    /**
     * Update device nickname
     *
     * @param deviceId  Device No
     * @param name      Nick name
     * @param listener  Result
     */
    public void updateDeviceName(String deviceId, String name, OpenListener.Listener listener) {
        // The SDK call needs the OpenHost and not just the id, so the host is looked up in
        // mNvrList; ids missing from the last fetched list return without any callback.
        if (TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(name) ||
                listener == null) {
            return;
        }

        Host hostInfo = getNVRById(deviceId);
        if (hostInfo == null || hostInfo.getDeviceInfo() == null) {
            return;
        }

        OpenSDK.getInstance().updateHostNameByDeviceId(hostInfo.getDeviceInfo(), name, listener);
    }

    /**
     *  UnBind device
     *
     * @param deviceId  Device No
     * @param listener  Result callback
     */
    public void unbindDevice(String deviceId, OpenListener.Listener listener) {
        // As in updateDeviceName, the OpenHost must come from the cached list, so only devices
        // present in the last fetch can be unbound. Every early return skips the listener.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (listener == null) {
            return;
        }

        Host hostInfo = getNVRById(deviceId);
        if (hostInfo == null || hostInfo.getDeviceInfo() == null) {
            return;
        }

        OpenSDK.getInstance().unBindDevice(hostInfo.getDeviceInfo(), listener);
    }

    /**
     * When not logged in it reports "Not Login" through onSuccess. Otherwise the flag is cleared
     * before the SDK call, so it stays false even if the SDK logout then fails. On success the
     * devices are destroyed, but the listener is called only when source is 2, with "Change Site".
     * The receiver stays registered.
     */
    public void logoutSDK(int source, OnRequest<String> listener) {
        if (!mIsLoginDranonix) {
            if (listener != null) {
                listener.onSuccess("Not Login");
            }

            return;
        }

        mIsLoginDranonix = false;

        OpenSDK.getInstance().logoutSDK(new OpenListener.Listener(){
            @Override
            public void onSuccess() {
                Log.i("DranonixLog", "Logout SDK onSuccess");

                destroyNVR();

                if (source == DranonixSDKCodeDefined.NVR_DRANONIX_LOGOUT_CHANGE_SITE) {
                    if (listener != null) {
                        listener.onSuccess("Change Site");
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (listener != null && errorMessage != null) {
                    // Errors are reported through onSuccess with the error description, so the
                    // listener cannot tell a failed logout from a successful one by which method
                    // is called.
                    listener.onSuccess(errorMessage.getDes());

                    Log.e("DranonixLog", "Logout SDK " + errorMessage);
                }
            }
        });
    }

    /**
     *  UnRegister module
     *
     * @param ctx      Context
     * @param username Login user name
     */
    public void unRegister(Context ctx, String username) {
        // After the SDK unregisters the user, it logs out with source 0 and no listener, so
        // nothing is reported back; an unregister error is ignored.
        if (ctx == null || TextUtils.isEmpty(username)) {
            return;
        }

        OpenSDK.getInstance().unRegisterUser(ctx, username, new OpenListener.Listener(){
            @Override
            public void onSuccess() {
                logoutSDK(DranonixSDKCodeDefined.NVR_DRANONIX_LOGOUT_UNREGISTER, null);
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }

    /**
     *  Register dev broadcast
     */
    public void registerDevStatusBroadcast() {
        // Created and registered at most once. From API 33 the overload with an export flag is
        // used; RECEIVER_EXPORTED lets the receiver get device-message broadcasts sent from
        // outside the app's own process.
        if (mDeviceStatusBroadcastReceiver == null) {
            mDeviceStatusBroadcastReceiver = new DeviceStatusBroadcastReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(BroadcastAction.ACTION_DEVICE_MESSAGE.getValue());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextUtils.getApp().registerReceiver(mDeviceStatusBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                ContextUtils.getApp().registerReceiver(mDeviceStatusBroadcastReceiver, filter);
            }
        }
    }

    /**
     * A second call does nothing, since the field is nulled after unregistering.
     */
    public void unregisterDevStatusBroadcast() {
        if (mDeviceStatusBroadcastReceiver != null) {
            ContextUtils.getApp().unregisterReceiver(mDeviceStatusBroadcastReceiver);
            mDeviceStatusBroadcastReceiver = null;
        }
    }

    /**
     * Inner, non-static receiver, so it updates this singleton's host list through editDevStatus.
     */
    private class DeviceStatusBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals(BroadcastAction.ACTION_DEVICE_MESSAGE.getValue())) {
                String deviceId = intent.getStringExtra(BroadcastDataKey.DEVICE_ID.getValue());
                // -100 is the default when the extra is absent; it matches neither logon status,
                // so no host changes, though the update flag is still posted.
                int event = intent.getIntExtra(BroadcastDataKey.EVENT.getValue(), -100);

                if (deviceId == null) {
                    return;
                }

                editDevStatus(event, deviceId);
            }
        }
    }

    /**
     * Under the lock it scans every Host and, for each whose device id equals deviceId, sets
     * online for the online event or offline for the offline event. Other event values leave the
     * flags as they are. When the list is non-empty the update flag is posted after the scan, even
     * if no id matched.
     */
    private void editDevStatus(int event, String deviceId) {
        synchronized (mModelSelfLock) {
            if (mNvrList == null || mNvrList.size() == 0) {
                return;
            }

            for (int i = 0 ; i < mNvrList.size() ; i++) {
                Host h = mNvrList.get(i);

                if (h != null && h.getDeviceInfo() != null && TextUtils.equals(h.getDeviceInfo().getStrId(), deviceId)) {
                    if (event == TDDeviceLogonStatus.TDDeviceLogonOnline.getValue()) {
                        h.setOnline(true);
                    } else if (event == TDDeviceLogonStatus.TDDeviceLogonOffline.getValue()) {
                        h.setOnline(false);
                    }
                }

                // Writes back the same reference; the Host was already changed in place.
                mNvrList.set(i, h);
            }

            Log.e("DranonixLog", "Receive nvr dranonix status");
            DisposableFlagModel.getInstance().getUpdateDevFlag().postValue(true);
        }
    }

    /* -------------------------------------------------------------------------------------- */

    public List<Host> getNVRList() {
        // Returns the shared list itself, not a copy, and the result may be null before a fetch or
        // after destroyNVR.
        synchronized (mModelSelfLock) {
            return mNvrList;
        }
    }

    /**
     * Linear scan of the cached list that returns the first Host whose device id equals id. Hosts
     * with no device info or with an empty id are skipped, and an empty id or an empty or null
     * list returns null.
     */
    public Host getNVRById(String id) {
        synchronized (mModelSelfLock) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }

            if (mNvrList == null || mNvrList.size() == 0) {
                return null;
            }

            for (Host h: mNvrList) {
                OpenHost device = h.getDeviceInfo();
                if (device != null) {
                    String deviceId = device.getStrId();
                    if (TextUtils.isEmpty(deviceId)) {
                        continue;
                    }

                    if (id.equals(deviceId)) {
                        return h;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Same lookup as getNVRById, but it returns the host's OpenHost instead of the wrapping Host.
     */
    public OpenHost getOpenHost(String id) {
        synchronized (mModelSelfLock) {
            if (TextUtils.isEmpty(id)) {
                return null;
            }

            if (mNvrList == null || mNvrList.size() == 0) {
                return null;
            }

            for (Host h: mNvrList) {
                OpenHost device = h.getDeviceInfo();
                if (device != null) {
                    String deviceId = device.getStrId();
                    if (TextUtils.isEmpty(deviceId)) {
                        continue;
                    }

                    if (id.equals(deviceId)) {
                        return device;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Under the lock, it destroys the SDK OpenDevice of each cached host and then sets the list to
     * null. An already empty list returns early and stays a non-null empty list, so callers may
     * see either null or empty for "no hosts".
     */
    public void destroyNVR() {
        synchronized (mModelSelfLock) {
            if (mNvrList == null || mNvrList.size() == 0) {
                return;
            }

            for (Host h: mNvrList) {
                if (h == null) {
                    continue;
                }

                OpenHost oheDevice = h.getDeviceInfo();
                if (oheDevice != null && !TextUtils.isEmpty(oheDevice.getStrId())) {
                    OpenDevice device = OpenSDK.getInstance().getOpenDevice(oheDevice.getStrId());
                    if (device != null) {
                        OpenSDK.getInstance().destroyOpenDevice(device);
                    }
                }
            }

            mNvrList = null;
        }
    }

    /**
     * Capture
     *
     * @param ctx    Context
     * @param player Video player
     */
    public boolean saveCaptureFile(Context ctx, OpenPlayer player) {
        // Builds the picture path from the picture folder, the current time in milliseconds and
        // "-v.jpg", then captures the current frame there. The file is passed to
        // FileTools.saveImage and true is returned only when the result is exactly
        // ErrorMessage_Success. Null arguments, any other result and exceptions all return false.
        try {
            if (ctx == null || player == null) {
                return false;
            }

            String fileNameLocal = DranonixSDKCodeDefined.FILE_PATH_PICTURE + System.currentTimeMillis() + "-v.jpg";
            Log.i("DranonixLog", "Capture file name is " + fileNameLocal);
            ErrorMessage error = player.capturePicture(fileNameLocal);
            Log.i("DranonixLog", "Dranonix capture num is " + player.getChannelNum() + ", " + error);
            if (error != null && ErrorMessage.ErrorMessage_Success == error) {
                File f = new File (fileNameLocal);
                FileTools.saveImage(ctx, f);
                return true;
            }

        } catch (Exception e) {
            Log.e("DranonixLog", "Catch an exception is " + e);
        }

        return false;
    }

    /**
     * P2PPro connections record to .sdv and every other connection type to .mp4. The name is the
     * record folder plus the current milliseconds plus that suffix, and stopRecord later reads the
     * suffix to decide whether to convert.
     */
    public String getRecordName(int connectType) {
        String recordSuffix;
        if(connectType== ConnectType.ConnectTypeP2PPro.getValue()){
            recordSuffix= SUFFIX_SDV;
        }else {
            recordSuffix= SUFFIX_MP4;
        }

        return DranonixSDKCodeDefined.FILE_PATH_RECORD + System.currentTimeMillis() + recordSuffix;
    }

    private static final String SUFFIX_SDV = ".sdv";
    private static final String SUFFIX_MP4 = ".mp4";

    /**
     * Null context or player, or an empty name, returns null instead of an ErrorMessage, so
     * callers must treat null as not started.
     */
    public ErrorMessage startRecord(Context context,
                                    String recordName,
                                    OpenPlayer player) {
        if (context == null || player == null || TextUtils.isEmpty(recordName)) {
            return null;
        }

        Log.i("DranonixLog", "Record file name is " + recordName);
        ErrorMessage error = player.startLocalRecord(recordName);
        Log.i("DranonixLog", "Dranonix startLocalRecord num is " + player.getChannelNum() + ", " + error);

        return error;
    }

    /**
     * Stops local recording. On success an .sdv file is converted to MP4 at the same path with the
     * suffix swapped, for example a name ending "123.sdv" becomes one ending "123.mp4", using the
     * password. The MP4 is saved when the conversion finishes, while an .mp4 recording is saved
     * right away. The return value reflects only the stop, never the later conversion.
     */
    public ErrorMessage stopRecord(Context context,
                                   OpenPlayer player,
                                   String recordName,
                                   String password) {
        if (context == null || player == null || TextUtils.isEmpty(recordName)) {
            return null;
        }

        try {
            ErrorMessage errorMessage = player.stopLocalRecord();
            if (errorMessage != null) {
                if (errorMessage == ErrorMessage.ErrorMessage_Success) {
                    if (recordName.contains(SUFFIX_SDV)) {
                        // replace swaps every ".sdv" in the path, not only the suffix.
                        String mp4FilePath = recordName.replace(SUFFIX_SDV, SUFFIX_MP4);
                        
                        OpenSDK.getInstance().
                                transformSdvToMp4(recordName, mp4FilePath, password, new OpenListener.Listener() {
                            @Override
                            public void onSuccess() {
                                FileTools.saveVideo(context, new File(mp4FilePath));

                            }

                            @Override
                            public void onError(ErrorMessage errorMessage) {
                                Log.e("DranonixLog", "Dranonix record(transformSdvToMp4) num is " +
                                        player.getChannelNum() + ", " + errorMessage);
                            }
                        });
                        
                    } else {
                        FileTools.saveVideo(context, new File(recordName));
                    }
                }

                Log.e("DranonixLog", "Dranonix record num is " +
                        player.getChannelNum() + ", " + errorMessage);
            }

            return errorMessage;
        } catch (Exception e) {
            Log.e("DranonixLog", "Catch an exception is " + e);
            return null;
        }
    }

    /**
     * true opens sound and false closes it; bad arguments return null rather than an ErrorMessage.
     */
    public ErrorMessage setPlayerVoice(Context ctx, boolean flag, OpenPlayer player) {
        if (ctx == null || player == null) {
            return null;
        }

        ErrorMessage error;
        if (flag) {
            error = player.openSound();
        } else {
            error = player.closeSound();
        }

        Log.i("DranonixLog", "Set voice " + flag + " num is " + player.getChannelNum() + ", " + error);

        return error;
    }

    public void startRealPlay(OpenPlayer player) {
        if (player == null) {
            return;
        }

        ErrorMessage error = player.startRealPlay();

        Log.i("DranonixLog", "Start real play num is " + player.getChannelNum() + ", " + error);
    }

    public void stopRealPlay(OpenPlayer player) {
        if (player == null) {
            return;
        }

        ErrorMessage error = player.stopRealPlay();

        Log.i("DranonixLog", "Stop real play num is " + player.getChannelNum() + ", " + error);
    }

    public boolean getTalkStatus(OpenPlayer player) {
        if(null == player) {
            return false;
        }

        return player.getTalkStatus();
    }

    public void stopVoiceTalk(OpenPlayer player) {
        if (player == null) {
            return;
        }

        player.stopVoiceTalk();
    }

    public boolean getRecordStatus(OpenPlayer player) {
        if (player == null) {
            return false;
        }

        return player.getRecordStatus();
    }

    public boolean getOpenSoundStatus(OpenPlayer player) {
        if (player == null) {
            return false;
        }

        return player.getOpenSoundStatus();
    }

    public void videoDecrypt(String key, OpenPlayer openPlayer, OpenListener.Listener listener) {
        if(openPlayer == null || TextUtils.isEmpty(key)) {
            return;
        }

        openPlayer.videoDecrypt(key, listener);
    }

    public boolean getPlayStatus(OpenPlayer player) {
        if(player == null){
            return false;
        }

        return player.getPlayStatus();
    }

    /**
     * Plays back a fixed two-hour window from beginTime; a 10:00 start ends at 12:00. Returns null
     * on success, when the SDK returns null, or when arguments are missing, and the error
     * description otherwise.
     */
    public String startPlayBack(Calendar beginTime, OpenPlayer openPlayer) {
        if (openPlayer == null || beginTime == null) {
            return null;
        }

        Calendar endTime = Calendar.getInstance();
        // End time is built on a copy so the caller's Calendar is not moved forward.
        endTime.setTime(beginTime.getTime());
        endTime.add(Calendar.HOUR_OF_DAY, 2);

        ErrorMessage error = openPlayer.startPlayback(beginTime,endTime);
        Log.d("DranonixLog", "Start Play Back " + openPlayer.getChannelNum() + ", " + error);
        if (error != null) {
            return error == ErrorMessage.ErrorMessage_Success ? null : error.getDes();
        }

        return null;
    }

    /**
     * Same result rule as startPlayBack: null means success or no result, and any other
     * ErrorMessage becomes its description.
     */
    public String stopPlayback(OpenPlayer openPlayer) {
        if (openPlayer == null) {
            return null;
        }

        ErrorMessage error =  openPlayer.stopPlayback();

        if (error != null) {
            return error == ErrorMessage.ErrorMessage_Success ? null : error.getDes();
        }

        return null;
    }

    public boolean getPlayBackStatus(OpenPlayer openPlayer) {
        if(openPlayer == null){
            return false;
        }

        return openPlayer.getPlayBackStatus();
    }

    /**
     * Searches a four-hour window centered on currentTime: 1000*60*60*2 is 7,200,000 ms, two
     * hours, which fits in an int. For 14:00 the search runs from 12:00 to 16:00.
     */
    public void findPlaybackFileList(OpenPlayer openPlayer,
                                     Calendar currentTime,
                                     OpenListener.FindPlaybackFileListListener listener) {
        if(openPlayer == null || currentTime == null || listener == null) {
            return;
        }

        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.setTimeInMillis(currentTime.getTimeInMillis() - 1000 * 60 * 60 * 2);
        endTime.setTimeInMillis(currentTime.getTimeInMillis() + 1000 * 60 * 60 * 2);

        openPlayer.findPlaybackFileList(startTime, endTime, listener);
    }

    /**
     * Same result rule as startPlayBack; playerId is logged to tell concurrent players apart.
     */
    public String pausePlayback(OpenPlayer openPlayer) {
        if(openPlayer == null){
            return null;
        }

        ErrorMessage error = openPlayer.pausePlayback();

        Log.i("DranonixLog", openPlayer.playerId + " Pause Play back " + error);

        if (error != null) {
            return error == ErrorMessage.ErrorMessage_Success ? null : error.getDes();
        }

        return null;
    }

    /**
     * Mirrors pausePlayback, returning null on success and the error description otherwise.
     */
    public String resumePlayback(OpenPlayer openPlayer) {
        if(openPlayer == null) {
            return null;
        }

        ErrorMessage error = openPlayer.resumePlayback();

        Log.i("DranonixLog", openPlayer.playerId + " Resume Play back " + error);

        if (error != null) {
            return error == ErrorMessage.ErrorMessage_Success ? null : error.getDes();
        }

        return null;
    }

    /**
     * flag goes to the SDK as it is; results map to null or a description as in the other playback
     * methods.
     */
    public String playBackFastForward(OpenPlayer openPlayer,int flag) {
        if(openPlayer == null){
            return null;
        }

        ErrorMessage error = openPlayer.playBackFastForward(flag);

        Log.i("DranonixLog", openPlayer.playerId + " Play back " + flag + " fast forward " + error);

        if (error != null) {
            return error == ErrorMessage.ErrorMessage_Success ? null : error.getDes();
        }

        return null;
    }

    /**
     * An empty password is ignored, so the player keeps any password set earlier.
     */
    public void setPlaybackPwd(OpenPlayer openPlayer,String password) {
        if (openPlayer == null || TextUtils.isEmpty(password)) {
            return;
        }

        openPlayer.setPlaybackPwd(password);
    }

    public String getPlayerId(OpenPlayer openPlayer){
        if (openPlayer == null) {
            return null;
        }

        return  openPlayer.getPlayerId();
    }

    /**
     * OEM builds make initDranonixSDK return before touching the SDK.
     */
    private boolean isOem() {
        return OemTools.isOem();
    }

    /**
     * Decrypt password
     *
     * @param password Temp password
     * @return Clear text password
     */
    private String getPassword(String password) {
        // The first 16 characters of DRANONIX_SDK_APP_SECRET are the AES key, which is 16 bytes for
        // ASCII text. An empty input gives null, which loginNVR treats as a missing password.
        return TextUtils.isEmpty(password)?
                null
                : AESUtil.decryptString(password, DRANONIX_SDK_APP_SECRET.substring(0, 16));
    }

    /**
     * Drops null errors without calling the listener. The listener itself must be non-null, which
     * every caller checks before it gets here.
     */
    private void requestFailure(ErrorMessage error, OnRequest<?> listener) {
        if (error == null) {
            return;
        }

        listener.onFailure(error.getDes());
    }
}
