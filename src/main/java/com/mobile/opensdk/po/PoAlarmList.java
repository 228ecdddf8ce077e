/*
 * Holds one page of PoAlarm records with maxResults and an integer nextToken, all passed through
 * unchanged.
 */
package com.mobile.opensdk.po;

import java.util.List;

public class PoAlarmList {

    private int maxResults;
    /**
     * An int, so an absent value reads 0.
     */
    private int nextToken;
    private List<PoAlarm> data;

    public List<PoAlarm> getData() {
        return data;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public int getNextToken() {
        return nextToken;
    }

    public void setData(List<PoAlarm> data) {
        this.data = data;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public void setNextToken(int nextToken) {
        this.nextToken = nextToken;
    }

}
