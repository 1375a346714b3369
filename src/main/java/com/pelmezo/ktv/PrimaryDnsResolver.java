package com.pelmezo.ktv;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/** Resolves through the system resolver. */
public class PrimaryDnsResolver implements DnsLookup {
    public final int timeout;

    public PrimaryDnsResolver(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public List<VodInfo> lookup(String host) throws UnknownHostException {
        List<VodInfo> list = new ArrayList<>();
        long now = TimeSource.currentTime();
        for (InetAddress address : InetAddress.getAllByName(host)) {
            list.add(new ResolvedHost(address.getHostAddress(), null, now, "system", 120L));
        }
        return list;
    }
}
