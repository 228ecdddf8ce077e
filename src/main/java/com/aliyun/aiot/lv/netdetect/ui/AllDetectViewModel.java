/*
 * Runs the full network detection for a screen and exposes its progress as LiveData. getTaskInfo
 * resets one shared DetectTaskState and starts a task through the NetDetectTaskManager singleton
 * with a weakly referenced callback. It then records the returned task id and posts the state.
 * Partial and final callbacks merge TaskResult fields into that same object and post it again,
 * while startQueryNetInfo separately fills the NetInfo LiveData.
 */
package com.aliyun.aiot.lv.netdetect.ui;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.aliyun.aiot.lv.netdetect.NetDetectTaskManager;
import com.aliyun.aiot.lv.netdetect.R;
import com.aliyun.aiot.lv.netdetect.beans.LvError;
import com.aliyun.aiot.lv.netdetect.beans.NetInfo;
import com.aliyun.aiot.lv.netdetect.beans.TaskResult;
import com.aliyun.aiot.lv.netdetect.beans.TaskResultInfo;
import com.aliyun.aiot.lv.netdetect.ui.model.DetectTaskState;
import com.aliyun.aiot.lv.netdetect.utils.network.NetworkType;

import java.lang.ref.WeakReference;

public class AllDetectViewModel extends AndroidViewModel {
    /**
     * Every post carries the same DetectTaskState instance, so observers see one object mutated in
     * place rather than fresh copies.
     */
    private MutableLiveData<DetectTaskState> allDetectInfoLiveData = new MutableLiveData<>();
    private MutableLiveData<NetInfo> netInfoLiveData;
    /**
     * Held in a field because the manager receives only a WeakReference. Without this strong
     * reference the callback could be garbage-collected and results would stop arriving.
     */
    private NetDetectTaskManager.TaskCallBack taskCallBack;
    private Application application;
    private DetectTaskState taskInfo;//任务id 是否运行中及各项结果
    public AllDetectViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    //取消当前的任务
    public void cancelTask() {
        NetDetectTaskManager.getInstance().stopTask();
    }




    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public void startQueryNetInfo() {
        try {
            NetInfo netInfo = NetDetectTaskManager.getInstance().getConnectNetInfo(application);
            // setValue requires the main thread, unlike the postValue calls used for task updates.
            getNetInfo().setValue(netInfo);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception still yields a value: a NetInfo of type TYPE_OTHER with null as the
            // third argument.
            getNetInfo().setValue(new NetInfo(NetworkType.TYPE_OTHER.getNetType(), NetworkType.TYPE_OTHER.getNetName(application), null));
        }

    }

    /**
     * 获取网络 状态
     */
    public MutableLiveData<NetInfo> getNetInfo() {
        if (netInfoLiveData == null) netInfoLiveData = new MutableLiveData<>();
        return netInfoLiveData;
    }


    /**
     * Despite the getter name, each call starts a new detection: it resets the state, launches a
     * task and returns the LiveData that will receive its updates. A second call starts another
     * task, and the task-id check then drops the older task's results.
     */
    public MutableLiveData<DetectTaskState> getTaskInfo() {
    if (taskInfo == null) {
    taskInfo = new DetectTaskState();
    } else {
    taskInfo.reset();
    }
            if (taskCallBack == null) {
                taskCallBack = new NetDetectTaskManager.TaskCallBack() {
                    @Override
                    public void onComplete(@NonNull TaskResultInfo result) {
                        Log.d("TestMain", String.format("onComplete,preTaskId:%s\n%s",taskInfo.getTaskId(),result));
                        String preTaskId = AllDetectViewModel.this.taskInfo.getTaskId();
                        String taskId = result.getTaskId();
                        // Results whose id differs from the one last returned by startTask are
                        // ignored, so a replaced run cannot overwrite the current state.
                        if (!preTaskId.equals(taskId)){
                            return;
                        }
                        // Only the final callback clears the running flag; partial results leave
                        // it true.
                        AllDetectViewModel.this.taskInfo.setRunning(false);
                        applyTaskResult(result);
                        allDetectInfoLiveData.postValue(taskInfo);
                    }

                    @Override
                    public void onPartialComplete(@NonNull TaskResultInfo taskResultInfo) {
                        Log.d("TestMain", String.format("onPartialComplete,preTaskId:%s\n%s",taskInfo.getTaskId(),taskResultInfo));
                        String preTaskId = AllDetectViewModel.this.taskInfo.getTaskId();
                        String taskId = taskResultInfo.getTaskId();
                        if (!preTaskId.equals(taskId)){
                            return;
                        }
                        applyTaskResult(taskResultInfo);
                        allDetectInfoLiveData.postValue(taskInfo);
                    }
                };
            }
            String taskId = NetDetectTaskManager.getInstance()
                    .startTask(application,new WeakReference<>(taskCallBack));
            Log.d("TestMain", String.format("taskId:%s\t%s",taskId,taskInfo.getTaskId()));
    taskInfo.setTaskId(taskId);
    taskInfo.setRunning(true);
    allDetectInfoLiveData.postValue(taskInfo);
    return allDetectInfoLiveData;
    }

    /** 将错误转换为提示文字，域名无法解析时显示为连接错误 */
    private String toErrorMessage(LvError lvError) {
        // Null means no error for that step and is passed on, so applyTaskResult writes null into
        // the matching error field.
        if (lvError == null) {
            return null;
        }

        String msg = lvError.getMsg();
        int code = lvError.getErrorCode();
        Application application = getApplication();
        if (application == null) return "";
        // Example: code -1 with a message ending in "No address associated with hostname" gives
        // the connect-fail text. Code -1 with another message, or code 5 with that message, gets
        // the formatted text with code and message.
        if (code == -1
                && !TextUtils.isEmpty(msg)
                && msg.endsWith("No address associated with hostname")) {
            return application.getString(R.string.lv_task_connect_fail);
        }

        return application.getString(R.string.lv_task_reg_error, code, msg);
    }

    /**
     * Treats null as false so that unboxing a missing flag cannot throw.
     */
    private boolean isTrue(Boolean b) {
        return b != null && b;
    }

    private void applyTaskResult(@NonNull TaskResultInfo taskResultInfo) {
        taskInfo.setTaskId(taskResultInfo.getTaskId());
        TaskResult taskResult = taskResultInfo.getTaskResult();
        Boolean getNetInfoFailed = taskResult.getGetNetInfoFailed();
        taskInfo.setGetNetInfoFailed(getNetInfoFailed);
        // The flag is copied even when null, but error text is written only when the flag is true.
        // An earlier error string therefore stays if a later result reports false.
        if (isTrue(getNetInfoFailed)) {
            taskInfo.setErrorGetNetInfo(toErrorMessage(taskResult.getErrorGetNetInfo()));
        }

        Boolean getDevInfoFailed = taskResult.getGetDevInfoFailed();
        taskInfo.setGetDevInfoFailed(getDevInfoFailed);
        if (isTrue(getDevInfoFailed)) {
            taskInfo.setErrorGetDevInfo(toErrorMessage(taskResult.getErrorGetDevInfo()));
        }

        // Each probe value is copied only when present, so a partial result lacking a field keeps
        // what an earlier one set.
        if (taskResult.getPingLivingSuc() != null) {
            taskInfo.setPingLivingSuc(taskResult.getPingLivingSuc());
        }
        if (taskResult.getPingCloudVodSuc() != null) {
            taskInfo.setPingCloudVodSuc(taskResult.getPingCloudVodSuc());
        }
        if (taskResult.getPingVodSuc() != null) {
            taskInfo.setPingVodSuc(taskResult.getPingVodSuc());
        }

        if (taskResult.getTelnetLivingSuc() != null) {
            taskInfo.setTelnetLivingSuc(taskResult.getTelnetLivingSuc());
        }
        if (taskResult.getTelnetCloudVodSuc() != null) {
            taskInfo.setTelnetCloudVodSuc(taskResult.getTelnetCloudVodSuc());
        }
        if (taskResult.getTelnetVodSuc() != null) {
            taskInfo.setTelnetVodSuc(taskResult.getTelnetVodSuc());
        }

        if (taskResult.getMtu() != null) {
            taskInfo.setMtu(taskResult.getMtu());
        }

        if (taskResult.getOmpCostTime() != null) {
            taskInfo.setOmpCostTime(taskResult.getOmpCostTime());
        }
        // Unlike the probe fields, the OMP and TMP errors are overwritten on every call, so a
        // result without an error clears an earlier message.
        taskInfo.setErrorOmp(toErrorMessage(taskResult.getErrorOmp()));

        if (taskResult.getTmpCostTime() != null) {
            taskInfo.setTmpCostTime(taskResult.getTmpCostTime());
        }
        taskInfo.setErrorTmp(toErrorMessage(taskResult.getErrorTmp()));



        // The verdict needs all six ping and telnet values in this one TaskResult, not merged in
        // taskInfo; otherwise overallResult is left as it was. Example: six true gives 1, six
        // false gives -1, and four true with two false gives 0.
        if (taskResult.getPingLivingSuc() != null
                &&  taskResult.getPingCloudVodSuc() != null
                &&  taskResult.getPingVodSuc() != null
                &&  taskResult.getTelnetLivingSuc() != null
                &&  taskResult.getTelnetCloudVodSuc() != null
                &&  taskResult.getTelnetVodSuc() != null) {

            //全部成功
            boolean allSuc = taskResult.getPingLivingSuc()
                    && taskResult.getPingCloudVodSuc()
                    && taskResult.getPingVodSuc()
                    && taskResult.getTelnetLivingSuc()
                    && taskResult.getTelnetCloudVodSuc()
                    && taskResult.getTelnetVodSuc();

            //全部失败
            boolean allFail = (!taskResult.getPingLivingSuc())
                    && (!taskResult.getPingCloudVodSuc())
                    && (!taskResult.getPingVodSuc())
                    && (!taskResult.getTelnetLivingSuc())
                    && (!taskResult.getTelnetCloudVodSuc())
                    && (!taskResult.getTelnetVodSuc());

            if (allSuc) {
                taskInfo.setOverallResult(Integer.valueOf(1));
            } else if (allFail) {
                taskInfo.setOverallResult(Integer.valueOf(-1));
            } else {
                taskInfo.setOverallResult(Integer.valueOf(0));
            }

        }
    }

    public MutableLiveData<DetectTaskState> getAllDetectInfoLiveData() {
        return allDetectInfoLiveData;
    }

}
