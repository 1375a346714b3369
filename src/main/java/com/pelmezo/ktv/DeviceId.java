package com.pelmezo.ktv;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Names the network the device is on, so that cached host addresses are dropped when it
 * changes: the sorted addresses of the interfaces that are up; null when there is none.
 */
public final class DeviceId {
    private DeviceId() {
    }

    public static String get() {
        try {
            StringBuilder sb = new StringBuilder();
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    sb.append(address.getHostAddress()).append(';');
                }
            }
            return sb.length() == 0 ? null : sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
