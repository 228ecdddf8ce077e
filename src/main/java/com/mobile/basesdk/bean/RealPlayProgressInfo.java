/*
 * Drives a simulated loading percentage for one device channel. startTimer runs the first tick;
 * each tick adds a random step while the current stage allows, reports the value to the listener
 * and posts the next tick on a Handler. The status field chooses what a tick does, and
 * setCurrentStageInfo swaps stage limits mid-run.
 */
package com.mobile.basesdk.bean;

import android.os.Handler;
import android.os.Message;

import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.Random;

public class RealPlayProgressInfo {
    public static final int interval_time = 100;

    public static final int STATUS_UPDATE = 0;
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_STOP = 2;
    private int channelNo;
    private String deviceId;
    private int currentAddCount = 0;
    private int currentProgress;
    private float progressSpeed = 1.0f;
    private OnUpdateProgressListener listener;
    private Handler updateProgressHandler;

    private RealPlayStageInfo currentStageInfo;
    private int status;

    public void destroy(){
        // stopTimer runs while the handler is still set, so pending ticks are removed before the
        // reference is dropped.
        stopTimer();
        listener = null;
        updateProgressHandler = null;
    }


    public int getChannelNo() {
        return channelNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Only the step count resets; currentProgress carries over, so a new stage starts from
     * wherever the previous one left off.
     */
    public void setCurrentStageInfo(RealPlayStageInfo currentStageInfo) {
        this.currentAddCount = 0;

        this.currentStageInfo = currentStageInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setListener(OnUpdateProgressListener listener) {
        this.listener = listener;
    }

    public void setProgressSpeed(float progressSpeed) {
        this.progressSpeed = progressSpeed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private void dealUpdateProgress(){
        if (status == STATUS_STOP){
            stopTimer();
            return;
        }else if (status == STATUS_WAIT){
            BCLLog.i("dealUpdateProgress_STATUS_WAIT");
        }else if (status == STATUS_UPDATE){
            if (currentStageInfo==null){
                // Returning here skips sendNextMess, so the tick chain ends until startTimer is
                // called again.
                BCLLog.e("dealUpdateProgress:currentStageInfo == null");
                return;
            }

            // For example, with STAGE_STATE_BUFFERING (upper 95, 30 steps) at 93, a step of 3
            // gives 96, which is not below 95. The count then jumps to 30, progress stays 93, and
            // later ticks keep reporting 93.
            if (currentAddCount < currentStageInfo.getMaxAddCount()){

                int per = getRandomValue();

                if (currentProgress + per < currentStageInfo.getUpperLimitValue()){
                    currentProgress += per;
                    currentAddCount++;
                }else {
                    currentAddCount = currentStageInfo.getMaxAddCount();
                }

                if (listener != null)
                    listener.updateLoadingProgress(deviceId, channelNo,
                            currentProgress);
            } else {
                if (listener != null)
                    listener.updateLoadingProgress(deviceId, channelNo,
                            currentProgress);
            }
        }else {
            return;
        }

        sendNextMess();
    }

    /**
     * Random progress step between 1 and progressSpeed * 4.
     */
    private int getRandomValue() {
        // With the default speed of 1.0, the bound is round(4) = 4, which gives a step of 1 to 4
        // per tick.
        return new Random().nextInt(Math.round(progressSpeed * 4)) + 1;
    }

    private void sendNextMess() {
        if (updateProgressHandler != null)
            updateProgressHandler.sendEmptyMessageDelayed(0, (int)(interval_time / progressSpeed));
    }

    public void startTimer() {
        if (listener == null)
            return;

        // Handler(Callback) binds to the calling thread's Looper, so later ticks run on the thread
        // that first called startTimer.
        if (updateProgressHandler == null)
            updateProgressHandler = new Handler(new UpdateProgressHandlerCallback());

        // This overrides any speed set earlier through setProgressSpeed.
        progressSpeed = 1.0f;
        status = STATUS_UPDATE;
        dealUpdateProgress();
    }

    public void stopTimer(){
        status = STATUS_STOP;
        currentProgress = 0;
        currentAddCount = 0;

        if (updateProgressHandler != null)
            updateProgressHandler.removeCallbacksAndMessages(null);
    }

    public class UpdateProgressHandlerCallback implements Handler.Callback{

        @Override
        public boolean handleMessage(Message message) {
            dealUpdateProgress();
            return true;
        }
    }

    public interface OnUpdateProgressListener {
        void updateLoadingProgress(String deviceId, int channelNo, int currentProgress);
    }
}
