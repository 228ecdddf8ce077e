/*
 * Maps an XML status reply. The XStreamAlias makes XStream read and write this class as a
 * ResponseStatus element, with each field matched to a child element of the same name.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ResponseStatus")
public class ResponseStatusBean {
    private String requestURL;
    /**
     * statusCode is an int, so its element must hold a whole number for XStream to convert it;
     * subStatusCode stays text.
     */
    private int statusCode;
    private String statusString;
    private String subStatusCode;

    public String getRequestURL() {
        return requestURL;
    }

    public int getStatusCode() {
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

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
