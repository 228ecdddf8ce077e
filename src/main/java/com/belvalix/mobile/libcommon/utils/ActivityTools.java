/*
 * A process-wide singleton holds a list of activities that callers register and unregister, and
 * answers questions from it: how many are held or still unfinished, whether the last one added is
 * the call, monitor or FCM call screen, and finishing them all on exit. The order of addActivity
 * calls decides which entry counts as the top. isTopActivy is the exception: it asks
 * ActivityManager instead of the list.
 */
package com.belvalix.mobile.libcommon.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityTools {
    private static ActivityTools instance = new ActivityTools();
    /**
     * Public and in registration order. The last element is the one the is…Activity checks treat
     * as current.
     */
    public  ArrayList<Activity> activityList = new ArrayList<Activity>();

    private ActivityTools() {
    }

    public static ActivityTools getInstance() {
        return instance;
    }

    /**
     * Duplicates are kept: adding the same activity twice stores it twice, while removeActivity
     * drops only the first match.
     */
    public void addActivity(Activity activity){
        if (null != activity) {
            if (activityList != null) {
                activityList.add(activity);
            }

        }
    }

    public void removeActivity(Activity activity) {
        if (activityList != null && activityList.size() > 0) {
            activityList.remove(activity);

        }
    }

    /**
     * True when more than one activity is registered. A lone call screen returns false, meaning
     * nothing was open before it.
     */
    public boolean isHavingActvityBeforeCall() {
        if (activityList == null || activityList.size() > 1) {
            return true;

        }
        return false;
    }


    /**
     * Finishes each unfinished entry but leaves the list as it is. Entries leave only through
     * removeActivity.
     */
    public void exit(){
        if (null != activityList && activityList.size() > 0) {
            for (int i = 0; i < activityList.size(); i++) {
                Activity activity = activityList.get(i);
                if (null != activity && (activity.isFinishing() == false) ) {
                    Log.e("force exit===========activity=" + activity);
                    activity.finish();
                }
            }

        }
    }

    public boolean isCallActivity() {
        String className;

        if (null != activityList && activityList.size() > 0) {
            if (null == activityList.get(activityList.size() - 1)) {
                return false;

            }

            // getLocalClassName drops the application package prefix when the class lies under it.
            // The full names compared below therefore match only for activities outside that
            // package.
            className = activityList.get(activityList.size() - 1).getLocalClassName();

            if (TextUtils.isEmpty(className)) {
                Log.e("className is null");
                return false;
            }

            if (className.equals("com.belvalix.mobile.module.media.view.CallActivity")) {
                return true;

            }
        }

        return false;
    }



    public boolean isMonitorActivity() {
        String className;

        if (null != activityList && activityList.size() > 0) {
            if (null == activityList.get(activityList.size() - 1)) {
                return false;

            }

            className = activityList.get(activityList.size() - 1).getLocalClassName();

            if (TextUtils.isEmpty(className)) {
                Log.e("className is null");
                return false;
            }

            // Same top-entry check as isCallActivity, for the monitor screen.
            if (className.equals("com.belvalix.mobile.module.media.view.MonitorActivity")) {
                return true;

            }
        }

        return false;
    }

    public boolean isFcmCallActivity() {
        String className;

        if (null != activityList && activityList.size() > 0) {
            if (null == activityList.get(activityList.size() - 1)) {
                return false;

            }

            className = activityList.get(activityList.size() - 1).getLocalClassName();

            if (TextUtils.isEmpty(className)) {
                Log.e("className is null");
                return false;
            }

            // Same top-entry check as isCallActivity, for the FCM call screen.
            if (className.equals("com.belvalix.mobile.libcommon.view.FcmCallActivity")) {
                return true;

            }
        }

        return false;
    }



    public static boolean isTopActivy(String parameterActivity,Context ctx){
        String topActivity = null;
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = null;
        if (manager != null) {
            // Since Android 5.0, getRunningTasks returns only the caller's own tasks, so the top
            // activity comes from this app.
            runningTaskInfos = manager.getRunningTasks(Integer.MAX_VALUE);

        }

        if (runningTaskInfos != null) {
            topActivity = runningTaskInfos.get(0).topActivity.toString();

        }

        if (topActivity == null) {
            return false;

        }

        // Substring match on the ComponentName text, so a short name also matches any top activity
        // whose name contains it.
        if(topActivity.contains(parameterActivity)){
            return true;
        }
        return false;
    }

    /**
     * Counts entries not yet finishing. Three registered with two finishing gives 1 and returns
     * false; a null list returns true.
     */
    public boolean isActivate() {
        int active = 0;
        for (int i = 0; activityList != null && i < activityList.size(); i++) {
            if (activityList.get(i).isFinishing() == false) {
                active++;
            }
        }
        if (activityList == null || active > 1) {
            return true;

        }
        return false;
    }
}
