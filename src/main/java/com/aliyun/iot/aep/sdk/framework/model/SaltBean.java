/*
 * Carries a single salt string through a plain getter and setter; toString prints it wrapped in
 * single quotes.
 */
package com.aliyun.iot.aep.sdk.framework.model;

public class SaltBean {
    private String salt;

    @Override
    public String toString() {
        return "SaltBean{" +
                "salt='" + salt + '\'' +
                '}';
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
