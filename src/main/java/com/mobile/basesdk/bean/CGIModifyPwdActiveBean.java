/*
 * Holds the user name, password and user level sent as an ActiveInfo XML body to activate a user
 * during a password change. All three are plain strings set by the caller, with no checks.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 修改密码时，激活用户请求
 */
@XStreamAlias("ActiveInfo")
public class CGIModifyPwdActiveBean {

    private String userName;
    private String password;
    private String userLevel;

    /**
     * Builds text of the form CGIModifyPwdActiveBean{userName='u', password='***', userLevel='l'},
     * with every field in declaration order and the password value masked. A null field shows as 'null' inside the quotes
     * because StringBuilder.append writes "null" for a null string.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CGIModifyPwdActiveBean{");
        sb.append("userName='").append(userName).append('\'');
        sb.append(", password='").append(password == null ? null : "***").append('\'');
        sb.append(", userLevel='").append(userLevel).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getPassword() {
        return password;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
