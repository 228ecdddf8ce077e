/*
 * Holds a device's IP address settings from an IPAddress XML element: the IP version, an IPv4
 * address and subnet mask, and an IPv6 address with a bit mask. It also holds nested primary DNS
 * and default gateway objects. Every address value stays a string exactly as received. No parsing
 * or format check happens here, so callers must validate before using a value.
 */
package com.mobile.basesdk.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("IPAddress")
public class CGINetworkIPAddressBean {
    private String ipVersion;
    private String bitMask;
    private String ipv6Address;
    private String subnetMask;
    private String ipAddress;

    /**
     * Bound from the PrimaryDNS element into its own bean type; it stays null when the element is
     * absent.
     */
    @XStreamAlias("PrimaryDNS")
    private CGINetworkPrimaryDNSBean primaryDNS;

    /**
     * Bound from the DefaultGateway element; as with primaryDNS, a missing element leaves null, so
     * check before calling through it.
     */
    @XStreamAlias("DefaultGateway")
    private CGINetworkDefaultGatewayBeam defaultGateway;

    public String getBitMask() {
        return bitMask;
    }

    public CGINetworkDefaultGatewayBeam getDefaultGateway() {
        return defaultGateway;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIpVersion() {
        return ipVersion;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public CGINetworkPrimaryDNSBean getPrimaryDNS() {
        return primaryDNS;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setBitMask(String bitMask) {
        this.bitMask = bitMask;
    }

    public void setDefaultGateway(CGINetworkDefaultGatewayBeam defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIpVersion(String ipVersion) {
        this.ipVersion = ipVersion;
    }

    public void setIpv6Address(String ipv6Address) {
        this.ipv6Address = ipv6Address;
    }

    public void setPrimaryDNS(CGINetworkPrimaryDNSBean primaryDNS) {
        this.primaryDNS = primaryDNS;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

}
