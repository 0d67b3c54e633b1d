// Stand-in for the PAX POSLink terminal SDK, which is not served: the terminal is a device.
// Setting a static IP checks the settings as the terminal would; it changes nothing on this
// machine and contacts no address.
package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.entity.WifiParam;

import java.util.regex.Pattern;

public final class MiscSettings {
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    private MiscSettings() {
    }

    /** True when the local IP and the gateway are well-formed IPv4 addresses. */
    public static boolean setWifiStaticIp(Context context, WifiParam param) {
        return isIpv4(param.getLocalIp()) && isIpv4(param.getGateway());
    }

    private static boolean isIpv4(String address) {
        return address != null && IPV4.matcher(address).matches();
    }
}
