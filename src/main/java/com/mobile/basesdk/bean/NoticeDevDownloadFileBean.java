/*
 * Carries an update id and an update code with a URL and a local file name as plain strings.
 * Nothing here downloads, validates the URL or checks the file name. Unset strings stay null and
 * unset integers stay 0.
 */
package com.mobile.basesdk.bean;

public class NoticeDevDownloadFileBean {

    private int updateId;
    private int updateCode;
    private String url;
    private String localFileName;

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }


    public int getUpdateCode() {
        return updateCode;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
