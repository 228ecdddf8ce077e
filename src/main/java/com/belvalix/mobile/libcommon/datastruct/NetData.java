/*
 * Mutable holder for one network interface's settings. It keeps enable and static flags, MAC,
 * server, and paired IPv4 and IPv6 strings for address, netmask, gateway, and primary and backup
 * DNS. It also carries state, ipType, and an isIpv4 flag that defaults to true; toString prints
 * every field except isIpv4.
 */
package com.belvalix.mobile.libcommon.datastruct;

/**
 * @name NetData
 * @describe NET  实体类
 */

public final class NetData {
    public String name;//NW的名称       wifi   bluetooth  device
    public int state;
    public int ipType;
    public boolean isEnable;
    /**
     * isStaticIp and isStaticDns are independent flags; nothing here ties them to the address or
     * DNS fields.
     */
    public boolean isStaticIp;
    public boolean isStaticDns;
    public String mac;
    public String server;
    public String ipAddr;
    public String ipAddrIpv6;
    public String netmask;
    public String netmaskIpv6;
    public String gateway;
    public String gatewayIpv6;
    public String priDns;
    public String priDnsIpv6;
    public String bakDns;
    public String bakDnsIpv6;
    /**
     * This is the only field with a default; the others start as null, zero or false.
     */
    public boolean isIpv4 = true;

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null one prints as 'null'.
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
