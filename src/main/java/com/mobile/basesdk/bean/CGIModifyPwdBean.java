/*
 * Carries a password change for XStream to write as XML: the outer type is aliased to the
 * ModifyPassword element and holds the access value and one User, and modifyWifiPwd takes it as
 * its bean. Only setters are declared, since XStream reads the private fields themselves.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 修改密码请求: the access token the password fields are encrypted with, and the user to change.
 */
@XStreamAlias("ModifyPassword")
public class CGIModifyPwdBean {
    private String access;
    private User user;

    public void setAccess(String access) {
        this.access = access;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Aliased to User; id is a primitive, so it is always written, 0 if never set, while unset
     * strings are left out.
     */
    @XStreamAlias("User")
    public static class User {
        private int id;
        private String userName;
        private String password;
        private String userLevel;

        public void setId(int id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }
    }
}
