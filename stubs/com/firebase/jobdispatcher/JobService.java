/*
 * Stand-in for firebase-jobdispatcher's JobService (com.firebase.jobdispatcher), which no registry
 * serves: the base of a job's service. Nothing in the app schedules a job, and it takes no
 * binding.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);
}
