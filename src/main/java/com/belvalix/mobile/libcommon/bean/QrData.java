/*
 * Carries an account, password and server addresses as public strings. toString quotes each field
 * and prints unset fields as null.
 */
package com.belvalix.mobile.libcommon.bean;

public class QrData {
    public String account;
    public String pwd;
    public String server;
    public String serverIpv6;
    public String serverID;

    @Override
    public String toString() {
        return "QrData{" +
                "account='" + account + '\'' +
                ", pwd='" + pwd + '\'' +
                ", server='" + server + '\'' +
                ", serverIpv6='" + serverIpv6 + '\'' +
                ", serverID='" + serverID + '\'' +
                '}';
    }
}
