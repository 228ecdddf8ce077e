/*
 * Tracks the device-side network detection tasks for one iotId and overall taskId.
 * createLoadingStateTask puts a fresh typed result into a fixed four-slot array, one slot per
 * detect type (port 0, mtu 1, bandwidth 2, ping 3). updateTaskId then records each task's own id,
 * and updateTaskSuccess accepts a JSON result only when its id matches. It parses the result with
 * fastjson into that slot's subclass and sets state 1, or records an error state. allTaskComplete
 * and getAllTasks read the same array, so tasks must be created before any lookup or update.
 */
package com.aliyun.aiot.lv.netdetect.beans.devnetdetect;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result.DevNetBandWidthTaskResult;
import com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result.DevNetBaseResult;
import com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result.DevNetMtuTaskResult;
import com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result.DevNetPingTaskResult;
import com.aliyun.aiot.lv.netdetect.beans.devnetdetect.result.DevNetPortTaskResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DevNetDetectResultInfo {
    private String taskId;
    private String iotId;
    /**
     * Only stored and returned here; nothing in this class reads it to decide which tasks exist.
     */
    private List<Integer> pendingDetectTypes;
    /**
     * Package-private and only ever allocated with length 4 by createLoadingStateTask; empty slots
     * stay null.
     */
    DevNetBaseResult[] tasks;

    // detect types are bit flags: 1 port, 2 mtu, 4 bandwidth, 8 ping
    private boolean parseTaskResult(DevNetBaseResult taskInfo, JSONObject resultJson) {
        // The cast in each case relies on the slot having been created for that same type by
        // createLoadingStateTask.
        int type = taskInfo.getNetworkDetectType();
        switch (type) {
            case 1:
                // optString returns an empty string when the key is missing, so isEmpty catches
                // both an absent and a blank result.
                String ports = resultJson.optString("portResult");
                if (TextUtils.isEmpty(ports)) {
                    return false;
                } else {
                    parsePortResult((DevNetPortTaskResult) taskInfo, ports);
                }
                break;
            case 2:
                String mtu = resultJson.optString("mtuResult");
                if (TextUtils.isEmpty(mtu)) {
                    return false;
                } else {
                    parseMtuResult((DevNetMtuTaskResult) taskInfo, mtu);
                }
                break;
            case 4:
                // Bandwidth comes as a nested object; optJSONObject yields null when the key is
                // missing or holds something else.
                JSONObject bandWidthJson = resultJson.optJSONObject("bandwidthResult");
                if (bandWidthJson == null) {
                    return false;
                } else {
                    parseBandWidthResult((DevNetBandWidthTaskResult) taskInfo, bandWidthJson);
                }
                break;

            case 8:
                String ping = resultJson.optString("pingResult");
                if (TextUtils.isEmpty(ping)) {
                    return false;
                } else {
                    parsePingResult((DevNetPingTaskResult) taskInfo, ping);
                }
                break;
                // An unknown type counts as a parse failure, so updateTaskSuccess turns it into
                // the parse error state.
                default:
                    return false;
        }
        return true;
    }

    // a task still in state 0 has not finished yet
    public boolean allTaskComplete() {
        // No tasks at all counts as not complete, so an empty run never reports done.
        if (tasks == null || tasks.length == 0) {
            return false;
        }

        for (DevNetBaseResult task: tasks) {
            // Any nonzero state counts as finished, errors included. For example, port at state 1,
            // mtu at 1073741824 and two null slots give true.
            if (task != null && task.getState() == 0) {
                return false;
            }
        }
        return true;
    }

    public DevNetBaseResult[] getAllTasks() {
        if (tasks == null || tasks.length == 0) {
            return null;
        }
        // Sized to the four slots; non-null entries are compacted in slot order, so [port, null,
        // bandwidth, null] becomes [port, bandwidth].
        DevNetBaseResult[] result = new DevNetBaseResult[4];
        int size = 0;
        for (int i = 0; i < tasks.length; i++) {
            if (tasks[i] != null) {
                result[size] = tasks[i];
                size++;
            }
        }
        return Arrays.copyOfRange(result, 0, size);
    }

    public DevNetBaseResult getTaskByDetectType(int taskType) {

        // Iterates tasks directly, so tasks must have been created first; it returns the first
        // slot whose type matches.
        for (DevNetBaseResult task: tasks) {
            if (task != null && task.getNetworkDetectType() == taskType) {
                return task;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DevNetDetectResultInfo{" +
                "taskId='" + taskId + '\'' +
                ", iotId='" + iotId + '\'' +
                ", pendingDetectTypes=" + pendingDetectTypes +
                ", tasks=" + Arrays.toString(tasks) +
                '}';
    }

    /**
     * The error code is stored in the state field itself; returns null when no task of that type
     * exists.
     */
    public DevNetBaseResult updateTaskError(int taskType, int errorType, String errorMsg) {
        DevNetBaseResult task = getTaskByDetectType(taskType);
        if (task != null) {
            task.setState(errorType);
            task.setErrorMsg(errorMsg);
        }
        return task;
    }

    /**
     * Must run before updateTaskSuccess, which compares the incoming id against the one stored
     * here.
     */
    public DevNetBaseResult updateTaskId(int taskType, String taskId) {
        DevNetBaseResult task = getTaskByDetectType(taskType);
        if (task != null) {
           task.setNetworkDetectTaskId(taskId);
        }
        return task;
    }

    /**
     * A null result, an empty id or an id that differs from the stored one returns null and leaves
     * the task unchanged; a missing task also returns null.
     */
    public DevNetBaseResult updateTaskSuccess(int taskType, String taskId, JSONObject resultInfo) {
        DevNetBaseResult task = getTaskByDetectType(taskType);
        if (task != null) {
            if (resultInfo != null && !TextUtils.isEmpty(taskId)
                    && taskId.equals(task.getNetworkDetectTaskId())) {
                if (!parseTaskResult(task, resultInfo)) {
                    // 1073741824 marks a task whose result could not be parsed
                    return updateTaskError(taskType, 1073741824, "parse data error");
                } else {
                    // State 1 is what allTaskComplete and callers treat as a successful finish.
                    task.setState(1);
                }
            } else {
                return null;
            }
        }
        return task;
    }

    /**
     * Calling again for a type replaces its slot with a new object, discarding any earlier id,
     * state and results.
     */
    public DevNetBaseResult createLoadingStateTask(int taskType) {
        if (tasks == null) {
            tasks = new DevNetBaseResult[4];
        }
        switch (taskType) {

            case 4:
                tasks[2] = new DevNetBandWidthTaskResult();
                return tasks[2];

            case 2:
                tasks[1] =  new DevNetMtuTaskResult();
                return tasks[1];
            case 1:
                tasks[0] =  new DevNetPortTaskResult();
                return tasks[0];
            case 8:
                tasks[3] =  new DevNetPingTaskResult();
                return tasks[3];
        }
        // An unknown type still allocates the array on first call but puts nothing in it.
        return null;
    }

    private void parsePortResult(DevNetPortTaskResult port, String portJson) {
         // fastjson maps the JSON array text straight onto PortBean objects; the MTU and ping
         // parsers below work the same way.
         List<DevNetPortTaskResult.PortBean> ports = JSON.parseArray(portJson,
                DevNetPortTaskResult.PortBean.class);
         port.setPortList(ports);
    }

    private void parseMtuResult(DevNetMtuTaskResult mtu, String mtuJson) {
        List<DevNetMtuTaskResult.MtuBean> mtuList = JSON.parseArray(mtuJson,
                DevNetMtuTaskResult.MtuBean.class);
        mtu.setMtuList(mtuList);
    }

    private void parseBandWidthResult(DevNetBandWidthTaskResult task, JSONObject json) {
        // Both speeds are JSON array strings nested in the bandwidth object and are parsed into
        // lists of strings.
        String upload = json.optString("uploadSpeed");
        String downLoad = json.optString("downloadSpeed");
        task.setSpeed(JSON.parseArray(upload, String.class), JSON.parseArray(downLoad, String.class));
    }

    private void parsePingResult(DevNetPingTaskResult task, String ping) {
        task.setPingList(JSON.parseArray(ping, DevNetPingTaskResult.PingBean.class));
    }

    public String getIotId() {
        return iotId;
    }

    public List<Integer> getPendingDetectTypes() {
        return pendingDetectTypes;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setPendingDetectTypes(List<Integer> pendingDetectTypes) {
        this.pendingDetectTypes = pendingDetectTypes;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
