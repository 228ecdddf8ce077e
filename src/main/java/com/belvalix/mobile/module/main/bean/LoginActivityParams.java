/*
 * Serializable carrier of a user name, password and login mode.
 */
package com.belvalix.mobile.module.main.bean;

import java.io.Serializable;

public class LoginActivityParams implements Serializable {
    public String userName;
    public String passwd;
    public int loginMode;
}
