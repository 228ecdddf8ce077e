/*
 * Plain holder for a page type and a login result as two ints, both 0 until set, which toString
 * prints together.
 */
package com.belvalix.mobile.libcommon.bean;

public class ReqSiteBean {
    private int pageType;
    private int loginResult;

    @Override
    public String toString() {
        // The output lists both fields by name, for example ReqSiteBean{pageType=0, loginResult=0}
        // on a fresh instance.
        return "ReqSiteBean{" +
                "pageType=" + pageType +
                ", loginResult=" + loginResult +
                '}';
    }

    public int getLoginResult() {
        return loginResult;
    }

    public int getPageType() {
        return pageType;
    }

    public void setLoginResult(int loginResult) {
        this.loginResult = loginResult;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
