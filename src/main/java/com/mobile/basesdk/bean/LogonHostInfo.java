/*
 * Public fields only: an address or DNS name with ports, device credentials and account
 * credentials; strings stay null and ints 0 until assigned.
 */
package com.mobile.basesdk.bean;

/**
 * How sdkLogonHostByType reaches a device.
 */
public class LogonHostInfo {
    public int type;
    public String nvs_ip;
    public int port;
    public String dns_name;
    public int dns_server_port;
    public String username;
    public String password;
    public String account_name;
    public String account_passwd;
}
