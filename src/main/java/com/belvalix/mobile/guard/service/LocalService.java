/*
 * Main-process keep-alive service. On each start it goes to the foreground, binds RemoteService
 * and tells the KeepLiveService callback that it is working. Once connected, it sends the
 * foreground notification text to the remote side through GuardAidl. If that connection drops
 * while this service is still running, it restarts and rebinds RemoteService. EventBus events with
 * id 2 switch keep-alive on or off, which changes the foreground state and is passed to the remote
 * side.
 */
package com.belvalix.mobile.guard.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belvalix.mobile.guard.GuardManager;
import com.belvalix.mobile.guard.utils.ServiceTools;
import com.belvalix.mobile.libcommon.base.MessageDefined;
import com.belvalix.mobile.libcommon.bean.MessageEvent;
import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;
import com.belvalix.mobile.libcommon.utils.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class LocalService extends BaseGuardService {
    private MyBinder mBinder;
    /**
     * Set only from the result of bindService; onDestroy unbinds only when it is true, since
     * unbinding a connection that is not bound throws.
     */
    private boolean mIsBoundRemoteService;
    /**
     * Remote interface from the latest connection; null until onServiceConnected and not cleared
     * on disconnect.
     */
    private GuardAidl mGuardAidl;

    public LocalService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so onMessageEvent receives keep-alive
        // switches only while the service exists.
        EventBus.getDefault().register(this);
        if (mBinder == null) {
            mBinder = new MyBinder();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
            try {
                mIsBoundRemoteService = bindService(new Intent(this, RemoteService.class),connection, Context.BIND_ABOVE_CLIENT);
            } catch (Exception e) {
                android.util.Log.e(LocalService.class.getSimpleName(), "Catch an exception:" + e.toString());
            }
        if (GuardManager.keepLiveService != null) {
            GuardManager.keepLiveService.onWorking();
        }
        // The stored flag decides whether the system recreates the service after killing it: true
        // gives START_STICKY.
        return isKeepAlive() ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public void onKeepAliveChanged(boolean enable) {
        super.onKeepAliveChanged(enable);
        // Only disabling changes the foreground state here; the flag is passed to the remote side
        // when connected, and a remote failure is only printed.
        if (!enable) {
            stopForeground(true);
        }
        try {
            if (mGuardAidl != null) {
                mGuardAidl.onKeepAliveChanged(enable);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                mGuardAidl = GuardAidl.Stub.asInterface(service);
                // wakeUp is sent only when startWork has set a notification; otherwise the remote
                // side gets no call.
                if (mBinder != null && GuardManager.foregroundNotification != null) {
                    if (mGuardAidl == null) {
                        return;
                    }
                    mGuardAidl.wakeUp(GuardManager.foregroundNotification.getTitle(), GuardManager.foregroundNotification.getDescription(),GuardManager.foregroundNotification.getIconRes());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Recovery runs only while LocalService is still listed as running; the same
            // connection object is reused, so a reconnect resends wakeUp.
            if (ServiceTools.isServiceRunning(getApplicationContext(), "com.belvalix.mobile.guard.service.LocalService")) {
                //重启RemoteService
                try {
                    startForegroundService(new Intent(LocalService.this, RemoteService.class));
                } catch (Exception e) {
                    Log.e("startForegroundService catch a exception : " + e.getMessage());
                }
                //重新绑定Service
                mIsBoundRemoteService = bindService(new Intent(LocalService.this, RemoteService.class), connection, Context.BIND_ABOVE_CLIENT);
                //判断GuardService是否运行
                if (ServiceTools.isServiceRunning(getApplicationContext(), "com.belvalix.mobile.guard.service.GuardService")) {
                    //绑定GuardService
                    bindService(new Intent(LocalService.this, GuardService.class), connection, Context.BIND_ABOVE_CLIENT);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connection != null) {
            try {
                if (mIsBoundRemoteService) {
                    unbindService(connection);
                }
            } catch (Exception ignored) {

            }
        }
        // 当服务被销毁时的回调方法
        if (GuardManager.keepLiveService != null) {
            GuardManager.keepLiveService.onStop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // 当其他组件与服务绑定时的回调方法
        return mBinder;
    }


    /**
     * Local binder given to clients; both calls are empty, so incoming wakeUp and keep-alive
     * changes have no effect here.
     */
    private final class MyBinder extends GuardAidl.Stub {
        //修改参数方法
        @Override
        public void wakeUp(String title,String description,int iconRes) throws RemoteException {

        }

        @Override
        public void onKeepAliveChanged(boolean enable) throws RemoteException {

        }
    }

    @Subscribe
    public int onMessageEvent(MessageEvent event) {
        if (event == null)
            return -1;
        // Event id 2 carries the keep-alive switch in arg1, where 1 means on, and is ignored while
        // BLE unlock is enabled; a null event returns -1 and all others return 0.
        if (event.id == MessageDefined.MSG_VIEW_TO_SERVICE_STOP_FOREGROUND) {
            if (!SharedPreferencesModel.getInstance().isBleUnlock()) {
                onKeepAliveChanged(event.arg1 == 1);
            }
        }
        return 0;
    }

}
