/*
 * Pairs a result code with a list of PushMessageInfo; getContent returns the stored list itself,
 * so changes made through it show up here.
 */
package com.mobile.basesdk.bean;

import java.util.ArrayList;

public class PushMessageListRet {
    private int ret;
    private ArrayList<PushMessageInfo> content;

    public ArrayList<PushMessageInfo> getContent() {
        return content;
    }

    public int getRet() {
        return ret;
    }

    public void setContent(ArrayList<PushMessageInfo> content) {
        this.content = content;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
