/*
 * Keeps LocalService running and bound from this separate service. Each start command posts the
 * foreground notification and starts LocalService as a foreground service if ServiceTools does not
 * find it running. It then binds to LocalService with BIND_ABOVE_CLIENT through the shared
 * connection, and that same connection restarts and rebinds LocalService when the binding drops.
 * The return value of onStartCommand follows isKeepAlive(). Clients that bind get a GuardAidl
 * binder whose keep-alive callback can take the service out of the foreground.
 */
package com.belvalix.mobile.guard.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.belvalix.mobile.guard.utils.ServiceTools;

public final class RemoteService extends BaseGuardService {
	/**
	 * Created once in onCreate and returned unchanged from every onBind, so all clients share one
	 * stub.
	 */
	private MyBinder mBinder;
	/**
	 * Holds the result of the latest bindService call, so onDestroy only unbinds when a bind was
	 * accepted.
	 */
	private boolean mIsBoundLocalService;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Restarts only while ServiceTools reports that this package's ":remote" process is
			// still present.
			String remoteProcessName = (RemoteService.this.getPackageName() + ":remote");
			if (ServiceTools.isRunningTaskExist(getApplicationContext(),
					remoteProcessName)) {
				Intent mIntent = new Intent(RemoteService.this,
						LocalService.class);

				try {
					RemoteService.this.startForegroundService(mIntent);
				} catch (Exception e) {
					Log.e("RemoteService",
							"startForegroundService catch a exception : "
									+ e.getMessage());
				}

				// Rebinds with this same connection object, so a later disconnect runs this
				// recovery again.
				mIsBoundLocalService = bindService(new Intent(RemoteService.this, LocalService.class),
						RemoteService.this.connection,
						Context.BIND_ABOVE_CLIENT);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		if (mBinder == null) {
			mBinder = new MyBinder();
		}
		Log.e("RemoteService", "Remote onCreate");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			startForegroundNotification();
			if (!ServiceTools.isServiceRunning(getApplicationContext(),
					"com.belvalix.mobile.guard.service.LocalService")) {
				Intent mIntent = new Intent(RemoteService.this,
						LocalService.class);

				try {
					RemoteService.this.startForegroundService(mIntent);
				} catch (Exception e) {
					Log.e("RemoteService",
							"startForegroundService catch a exception : "
									+ e.getMessage());
				}
			}
			mIsBoundLocalService = bindService(new Intent(this,
					LocalService.class), connection,
					Context.BIND_ABOVE_CLIENT);
		} catch (Exception e) {
			Log.e("RemoteService",
					"onStartCommand catch a exception : " + e.getMessage(), e);
		}
		Log.e("RemoteService", "Remote onStartCommand");
		// START_STICKY asks the system to recreate the service after it is killed;
		// START_NOT_STICKY lets it stay stopped.
		if (isKeepAlive()) {
			return START_STICKY;
		} else {
			return START_NOT_STICKY;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("RemoteService", "Remote onDestroy");
		try {
			if (mIsBoundLocalService == true) {
				unbindService(connection);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	private final class MyBinder extends GuardAidl.Stub {

		@Override
		public void wakeUp(String title, String discription, int iconRes) throws RemoteException {
			Log.e("RemoteService", "Remote wakeUp");
		}

		@Override
		public void onKeepAliveChanged(boolean isEnable) {
			if (!isEnable) {
				// Passing true also removes the foreground notification; enabling keep-alive again
				// does nothing here.
				stopForeground(true);
			}
		}
	}
}
