/*
 * Pairs a local path with a target path as plain strings. Neither is checked for existence or
 * format, and both stay null until set.
 */
package com.mobile.basesdk.bean;

public class PackageFilePath {
    private String cLocalPath;
    private String cTargetlPath;

    public String getcLocalPath() {
        return cLocalPath;
    }

    public void setcLocalPath(String cLocalPath) {
        this.cLocalPath = cLocalPath;
    }

    public String getcTargetlPath() {
        return cTargetlPath;
    }

    public void setcTargetlPath(String cTargetlPath) {
        this.cTargetlPath = cTargetlPath;
    }
}
