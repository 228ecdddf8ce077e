/*
 * A mutable record of one device user that savUusersManage takes both as the user to act on and as
 * members of its delete list; select has a setter but no getter, so it cannot be read back.
 */
package com.mobile.basesdk.bean;

/**
 * A device user.
 */
public class UserManagementParam {
    private String username;
    private String password;
    private int auth;
    private boolean select;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
