/*
 * Pairs a task id string with the TaskResult it produced, and prints both, with the result's own
 * multi-line toString nested inside.
 */
package com.aliyun.aiot.lv.netdetect.beans;

public class TaskResultInfo {
    String taskId;
    TaskResult taskResult;

    @Override
    public String toString() {
        // A null taskResult or taskId prints as the text null.
        return "TaskResultInfo{\n" +
                "  taskId:\n'" + taskId + "\n" +
                "  taskResult:\n" + taskResult + "\n" +
                '}';
    }

    public String getTaskId() {
        return taskId;
    }

    public TaskResult getTaskResult() {
        return taskResult;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
    }
}
