/*
 * Bundles a result code and a channel number with an array of LocationPoint coordinates and a
 * separate pointCount. All fields are private behind plain accessors.
 */
package com.mobile.basesdk.bean;

import java.util.Arrays;

public class LocationConfig {
    private int result;
    private int chnNum;
    private int pointCount;

    /**
     * sites starts null, and nothing ties pointCount to sites.length. The getter returns this same
     * array, and toString prints each point through its own toString, or "null".
     */
    private LocationPoint[] sites;

    @Override
    public String toString() {
        return "LocationConfig{" +
                "result=" + result +
                ", chnNum=" + chnNum +
                ", pointCount=" + pointCount +
                ", sites=" + Arrays.toString(sites) +
                '}';
    }

    public int getChnNum() {
        return chnNum;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public LocationPoint[] getSites() {
        return sites;
    }

    public void setSites(LocationPoint[] sites) {
        this.sites = sites;
    }
}
