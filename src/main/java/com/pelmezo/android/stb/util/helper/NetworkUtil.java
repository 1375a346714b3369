/*
 * Finds a device MAC address and renders it as a hex string. Each lookup tries a named interface
 * first: eth0, or the Wi-Fi interface named by the wifi.interface system property, falling back to
 * wlan0. If that yields nothing, it scans all interfaces for one carrying an IPv4 address. mac2Str
 * does the final formatting, and every lookup returns null when no address can be read.
 */
package com.pelmezo.android.stb.util.helper;

import android.text.TextUtils;

import com.pelmezo.android.stb.util.string.StringUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkUtil {
    /**
     * Writes each byte as two lowercase hex digits with no separator, so {0x00, 0x1a, 0xff}
     * becomes "001aff". A null input gives null and an empty array gives "".
     */
    public static String mac2Str(byte[] mac) {
        if (mac == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (byte b : mac) {
            result.append(String.format("%02x", b));
        }
        return result.toString();
    }

    /**
     * Returns null if no interface has this name, if reading it throws SocketException, or if the
     * interface reports no hardware address.
     */
    public static byte[] getHardwareAddressByInterfaceName(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            if (networkInterface != null) {
                return networkInterface.getHardwareAddress();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the hardware address of the first interface, in enumeration order, that is neither
     * loopback nor virtual and has a non-loopback address. That address's text must contain no
     * ':', which excludes IPv6 literals. The result can still be null if that interface reports no
     * hardware address.
     */
    public static byte[] getHardwareAdderssOfIPV4() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                if (!networkInterface.isLoopback() && !networkInterface.isVirtual()) {
                    Enumeration<InetAddress> inetAddress = networkInterface.getInetAddresses();
                    while (inetAddress.hasMoreElements()) {
                        InetAddress ipAddress = inetAddress.nextElement();
                        if (!ipAddress.isLoopbackAddress()) {
                            String ipAddressText = ipAddress.getHostAddress();
                            if (ipAddressText.indexOf(':') < 0) {
                                return networkInterface.getHardwareAddress();
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Tries wired first, then Wi-Fi, then the IPv4 scan. The last step turns an empty string into
     * null, so callers see either a non-empty string or null.
     */
    public static String getHardwareAddress() {
        byte[] hardwareAddress = getHardwareAddressByInterfaceName("eth0");
        if (hardwareAddress != null) {
            return mac2Str(hardwareAddress);
        }

        // When StringUtil.isNull reports the property as empty, the conventional name wlan0 is
        // used instead.
        String wifiInterfaceName = SystemPropertiesHelper.get("wifi.interface");

        hardwareAddress = getHardwareAddressByInterfaceName(
                StringUtil.isNull(wifiInterfaceName) ? "wlan0" : wifiInterfaceName);
        if (hardwareAddress != null) {
            return mac2Str(hardwareAddress);
        }

        String macAddFromIPV4 = mac2Str(getHardwareAdderssOfIPV4());
        if (!TextUtils.isEmpty(macAddFromIPV4)) {
            return macAddFromIPV4;
        }
        return null;
    }

    public static String getEth0Address() {
        byte[] hardwareAddress = getHardwareAddressByInterfaceName("eth0");
        if (hardwareAddress != null) {
            return mac2Str(hardwareAddress);
        }

        // Unlike getHardwareAddress, this fallback passes the result through unchanged, so an
        // empty string can be returned.
        return mac2Str(getHardwareAdderssOfIPV4());
    }

    public static String getWifiAddress() {
        String wifiInterfaceName = SystemPropertiesHelper.get("wifi.interface");

        byte[] hardwareAddress = getHardwareAddressByInterfaceName(
                StringUtil.isNull(wifiInterfaceName) ? "wlan0" : wifiInterfaceName);

        if (hardwareAddress != null) {
            return mac2Str(hardwareAddress);
        }

        return mac2Str(getHardwareAdderssOfIPV4());
    }
}
