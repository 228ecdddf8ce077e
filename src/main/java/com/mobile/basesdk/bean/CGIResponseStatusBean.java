/*
 * Captures the ResponseStatus XML that a device returns after a CGI request: the request URL, a
 * status code, its status text and a sub status code. Both codes are kept as strings, so callers
 * compare them as text rather than as numbers. Any absent element leaves its field null.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * CGI 请求的响应状态
 */
@XStreamAlias("ResponseStatus")
public class CGIResponseStatusBean {
    private String requestURL;
    private String statusCode;
    private String statusString;
    private String subStatusCode;

    public String getRequestURL() {
        return requestURL;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
