/*
 * Pairs a result code with a single PushMessageInfo; content stays null until setContent is
 * called.
 */
package com.mobile.basesdk.bean;

public class PushMessageInfoRet {
    private int ret;
    private PushMessageInfo content;

    public PushMessageInfo getContent() {
        return content;
    }

    public int getRet() {
        return ret;
    }

    public void setContent(PushMessageInfo content) {
        this.content = content;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
