/*
 * The Java object the native NVR library answers an asynchronous task through: the library calls
 * MessageNotify with the task's handle and its JSON reply, and the controller hands both to its
 * listener.
 */
package com.mobile.wiget.callback;

public class MessageCallBackController {

    public interface MessageCallBackControllerListener {
        void MessageNotify(long taskId, String json, int len, int userdata);
    }

    private MessageCallBackControllerListener listener;

    public MessageCallBackController() {
    }

    public MessageCallBackController(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(MessageCallBackControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the native library; a controller without a listener drops the reply.
     */
    public void MessageNotify(long taskId, String json, int len, int userdata) {
        MessageCallBackControllerListener current = listener;
        if (current != null) {
            current.MessageNotify(taskId, json, len, userdata);
        }
    }
}
