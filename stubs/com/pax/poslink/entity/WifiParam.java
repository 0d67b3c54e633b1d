// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
package com.pax.poslink.entity;

/** Static Wi-Fi settings for the terminal. */
public class WifiParam {
    private String localIp;
    private String gateway;
    private String subnetMask;
    private String dns1;
    private String dns2;
    private boolean dhcp;
    private int networkPrefixLength;
    private boolean reconnect;

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public void setNetworkPrefixLength(int networkPrefixLength) {
        this.networkPrefixLength = networkPrefixLength;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }
}
