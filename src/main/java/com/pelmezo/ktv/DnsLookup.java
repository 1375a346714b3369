package com.pelmezo.ktv;

import java.net.UnknownHostException;
import java.util.List;

/** Resolves a host name to its addresses. */
public interface DnsLookup {
    List<VodInfo> lookup(String host) throws UnknownHostException;
}
