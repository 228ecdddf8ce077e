/*
 * Entry point for the keep-alive setup. startWork stores the notification and the callback in
 * static fields and starts JobHandlerService as a foreground service, but only in the process
 * whose name equals the package name. Every process then passes the configs on to Guard.init
 * unless they are null. The guard services read the static fields later, so in any other process
 * they stay null.
 */
package com.belvalix.mobile.guard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.annotation.NonNull;

import com.belvalix.mobile.guard.config.ForegroundNotification;
import com.belvalix.mobile.guard.config.KeepLiveService;
import com.belvalix.mobile.guard.service.JobHandlerService;
import com.belvalix.mobile.libcommon.utils.Log;

public final class GuardManager {
    /**
     * Read by LocalService, which calls onWorking and onStop from its lifecycle; null until
     * startWork runs in the main process.
     */
    public static KeepLiveService keepLiveService;
    public static ForegroundNotification foregroundNotification;

    /**
     * 设置保活服务，需传入的参数
     * @param application 上下文,尽量在Application中全局设置
     * @param configs 配置的参数，为null时不做初始化
     * @param foregroundNotification 前台通知
     * @param keepLiveService 保活服务
     */
    public static void startWork(@NonNull final Application application,
                                 final GuardConfigs configs,
                                 @NonNull ForegroundNotification foregroundNotification,
                                 @NonNull KeepLiveService keepLiveService) {
        //在主进程中做初始化ForegroundService服务设置
        if (isMain(application)) {
            GuardManager.foregroundNotification = foregroundNotification;
            GuardManager.keepLiveService = keepLiveService;
            //设置Android 8.0以上的ForegroundService服务通知
            Intent intent = new Intent(application, JobHandlerService.class);
            // Any exception from starting the service is logged and swallowed, so initGuardConfigs
            // below still runs.
            try {
                application.startForegroundService(intent);
            } catch (Exception e) {
                Log.e("startForeground catch a exception : " + e.getMessage());
            }
        }

        initGuardConfigs(application, configs);

    }

    public static void initGuardConfigs(Application application, GuardConfigs configs) {
        // A null configs only skips Guard.init; the static fields set above stay as they are.
        if (configs == null) {
            Log.e("initGuardConfigs failed,due to null guardConfigs");
            return;
        }
        Guard.init(application, configs);
    }

    /**
     * 判断该进程是否是主进程
     * @param application Application
     * @return true 主进程
     */
    private static boolean isMain(@NonNull final Application application) {
        // Looks up this pid in the running-process list; if the list is null or the pid is absent,
        // processName stays empty and the result is false.
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);

        String processName = "";
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
            // A process named exactly as the package counts as main; one named with a suffix after
            // the package name does not.
            if (processName.equals(application.getPackageName()))
                return true;
        }
        return false;
    }
}
