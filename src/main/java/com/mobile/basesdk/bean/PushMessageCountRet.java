/*
 * Holds a result code and a list of Content entries, each pairing a cmd with a count.
 * getCountFirst reads the first entry's count with fallbacks, so callers need not check the list
 * themselves.
 */
package com.mobile.basesdk.bean;

import java.util.ArrayList;

public class PushMessageCountRet {
    private int ret;
    private ArrayList<Content> content;

    public ArrayList<Content> getContent() {
        return content;
    }

    /**
     * Returns 0 when the list is null or empty, or when its first element is null; otherwise
     * returns that entry's count and ignores any later entries.
     */
    public int getCountFirst() {
        if(content == null || content.size() == 0){
            return 0;
        }

        Content c = content.get(0);
        if(c == null){
            return 0;
        }

        return c.getCount();
    }

    public int getRet() {
        return ret;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public class Content{
        private int cmd;
        private int count;


        public int getCmd() {
            return cmd;
        }

        public int getCount() {
            return count;
        }

        public void setCmd(int cmd) {
            this.cmd = cmd;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
