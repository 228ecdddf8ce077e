/*
 * Process-wide entry point that wires a BCLLogStrategy into the log info manager and the crash
 * manager, and drives the floating debug button. Call init first: every other method uses the
 * stored application or strategy, which stay null until then. startLog/stopLog switch logging on
 * and off and optionally show or hide the button. showFloatingButton/hideFloatingButton change
 * only the button. The setters write into the same strategy object that was handed to
 * BCLLogInfoManager.
 */
package com.dranonix.bclloglibrary.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dranonix.bclloglibrary.floatingview.BCLLogActivityLifecycleCallbacks;
import com.dranonix.bclloglibrary.floatingview.BCLLogFloatingViewManager;
import com.dranonix.bclloglibrary.loginfo.BCLCrashManager;
import com.dranonix.bclloglibrary.loginfo.BCLLogFileListActivity;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;
import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

public class BCLLogReal {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile BCLLogReal instance;
    private Application application;
    private BCLLogActivityLifecycleCallbacks activityLifecycleCallbacks;
    private boolean showFloatButton;
    private boolean started;
    private BCLLogStrategy strategy;

    public static BCLLogReal getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (instance == null) {
            synchronized (BCLLogReal.class) {
                if (instance == null) {
                    instance = new BCLLogReal();
                }
            }
        }
        return instance;
    }

    private BCLLogReal() {
    }

    public void init(Application application) {
        init(application, new BCLLogStrategy());
    }

    public void init(Application application, BCLLogStrategy strategy) {
        this.application = application;
        this.strategy = strategy;

        // The strategy is handed to the info manager before expired files are deleted, so the
        // cleanup call comes after the manager has received it.
        BCLLogInfoManager.getInstance(application).setStrategy(strategy);

        BCLLogInfoManager.getInstance(this.application).deleteExpiredLogFiles();

        // The crash manager always receives the crash directory, which may be null if never set.
        // The uncaught-exception handler is installed only when crash logging is enabled.
        BCLCrashManager.getInstance().init(strategy.getCrashLogFileDir());
        if (strategy.isEnableCrashLog()) {
            BCLCrashManager.getInstance().initExceptionHandler();
        }
    }

    public void startLog(Activity activity) {
        startLog(activity, true);
    }

    /**
     * Logging starts even when showFloatButton is false. When it is true, any earlier callbacks
     * are unregistered first so only one callbacks instance stays registered, and only the given
     * activity gets the button attached directly.
     */
    public void startLog(Activity activity, boolean showFloatButton) {
        BCLLogInfoManager.getInstance(application).start();
        this.showFloatButton = this.showFloatButton || showFloatButton;
        if (showFloatButton) {
            if (activityLifecycleCallbacks != null)
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activityLifecycleCallbacks = new BCLLogActivityLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            BCLLogFloatingViewManager.get().attach(activity);
        }
        started = true;
    }

    public void stopLog(Activity activity) {
        BCLLogInfoManager.getInstance(application).stop();
        // The button is detached only if it was shown and callbacks are registered. started is
        // cleared in every case.
        if (showFloatButton) {
            if (activityLifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
                BCLLogFloatingViewManager.get().detach(activity);
                activityLifecycleCallbacks = null;
                showFloatButton = false;
            }
        }
        started = false;
    }

    /**
     * Unlike startLog, this leaves logging and the started flag untouched. A null activity returns
     * before any state changes.
     */
    public void showFloatingButton(Activity activity) {
        if (activity==null)
            return;

        showFloatButton = true;
        if (activityLifecycleCallbacks != null)
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        activityLifecycleCallbacks = new BCLLogActivityLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        BCLLogFloatingViewManager.get().attach(activity);
    }

    public void hideFloatingButton(Activity activity) {
        if (activity==null)
            return;

        // Does nothing if the button is not shown.
        if (showFloatButton) {
            if (activityLifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
                BCLLogFloatingViewManager.get().detach(activity);
                activityLifecycleCallbacks = null;
                showFloatButton = false;
            }
        }
    }

    public void openLogFileListPage(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, BCLLogFileListActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(application, BCLLogFileListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    public void clearAllLogFile() {
        BCLLogInfoManager.getInstance(application).deleteAllLogFiles();
    }

    public void enableLogColor() {
        strategy.setEnableLogColor(true);
    }

    public void disableLogColor() {
        strategy.setEnableLogColor(false);
    }

    /**
     * The level is stored in the strategy and also pushed to BCLLogPrinter's static setting.
     */
    public void setLogPrintLevel(int level) {
        strategy.setLogLevelToPrint(level);
        BCLLogPrinter.setLevelToPrint(level);
    }

    /**
     * These setters only change the strategy object. Only setLogFileDir and setLogPrintLevel also
     * notify another component.
     */
    public void setMaxLinesToShow(int lines) {
        strategy.setMaxLinesToShow(lines);
    }

    public void setLogFileRetentionDays(int days) {
        strategy.setLogFileRetentionDays(days);
    }

    public void setLogFileSplitType(BCLLogStrategy.LogFileSplitType splitType) {
        strategy.setLogFileSplitType(splitType);
    }

    public void setLogFileMaxLength(long maxLength) {
        strategy.setLogFileMaxLength(maxLength);
    }

    public void setLogFileDir(String dir) {
        strategy.setLogFileDir(dir);
        // After the directory changes, onSetStrategy is called so the info manager can react to
        // the new value.
        BCLLogInfoManager.getInstance(application).onSetStrategy();
    }

    public BCLLogStrategy getStrategy() {
        return strategy;
    }

    public boolean isStarted() {
        return started;
    }
}
