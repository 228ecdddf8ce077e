/*
 * Carries a dialog's title, body text and the confirm and cancel string arrays, set directly or
 * through the four-argument constructor.
 */
package com.belvalix.mobile.libcommon.bean;

public class H5DialogBean {
    public String title;
    public String content;
    public String[] confirm;
    public String[] cancel;

    public H5DialogBean(){

    }

    public H5DialogBean(String title, String content, String[] confirm, String[] cancel) {
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }
}
