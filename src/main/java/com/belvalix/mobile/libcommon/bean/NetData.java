package com.belvalix.mobile.libcommon.bean;

/**
 * NETWORK TABLE  设备地址的网络
 * name
 * state           State
 * iptype          Ip type
 * isEnable        0:  Disable; 1: Enable
 * isStaticIp      0:  Static Ip Disable; 1: Enable
 * isStaticDns     0:  Static Dns Disable; 1: Enable
 * mac             Mac address
 * server          Server host name
 * ipAddr          Ip Address
 * ipAddrIpv6      (ipv6)
 * netmask         Subnet mask
 * netmaskIpv6     (ipv6)
 * gateway         Gate way
 * gatewayIpv6     (ipv6)
 * priDns          preferred Dns server
 * priDnsIpv6      (ipv6)
 * bakDns          alternate Dns server
 * bakDnsIpv6      (ipv6)
 */
public final class NetData {
    /**
     * The Name.
     */
    public String name;
    /**
     * The State.
     */
    public int state;
    /**
     * The Ip type.
     */
    public int ipType;
    /**
     * The Is enable.
     */
    public boolean isEnable;
    /**
     * The Is static ip.
     */
    public boolean isStaticIp;
    /**
     * The Is static dns.
     */
    public boolean isStaticDns;
    /**
     * The Mac.
     */
    public String mac;
    /**
     * The Server.
     */
    public String server;
    /**
     * The Ip addr.
     */
    public String ipAddr;
    /**
     * The Ip addr ipv 6.
     */
    public String ipAddrIpv6;
    /**
     * The Netmask.
     */
    public String netmask;
    /**
     * The Netmask ipv 6.
     */
    public String netmaskIpv6;
    /**
     * The Gateway.
     */
    public String gateway;
    /**
     * The Gateway ipv 6.
     */
    public String gatewayIpv6;
    /**
     * The Pri dns.
     */
    public String priDns;
    /**
     * The Pri dns ipv 6.
     */
    public String priDnsIpv6;
    /**
     * The Bak dns.
     */
    public String bakDns;
    /**
     * The Bak dns ipv 6.
     */
    public String bakDnsIpv6;
    /**
     * The Is ipv 4.
     */
    public boolean isIpv4 = true;

    /**
     * Prints every address field for both IPv4 and IPv6 regardless of isIpv4, with string values
     * quoted so null shows as 'null'.
     */
    @Override
    public String toString() {
        return "NetData{" +
                "name='" + name + '\'' +
                ", state=" + state +
                ", ipType=" + ipType +
                ", isEnable=" + isEnable +
                ", isStaticIp=" + isStaticIp +
                ", isStaticDns=" + isStaticDns +
                ", mac='" + mac + '\'' +
                ", server='" + server + '\'' +
                ", ipAddr='" + ipAddr + '\'' +
                ", ipAddrIpv6='" + ipAddrIpv6 + '\'' +
                ", netmask='" + netmask + '\'' +
                ", netmaskIpv6='" + netmaskIpv6 + '\'' +
                ", gateway='" + gateway + '\'' +
                ", gatewayIpv6='" + gatewayIpv6 + '\'' +
                ", priDns='" + priDns + '\'' +
                ", priDnsIpv6='" + priDnsIpv6 + '\'' +
                ", bakDns='" + bakDns + '\'' +
                ", bakDnsIpv6='" + bakDnsIpv6 + '\'' +
                '}';
    }
}
