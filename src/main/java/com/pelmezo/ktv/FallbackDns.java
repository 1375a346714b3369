/*
 * Resolves a host name by asking a primary resolver first and an HTTP-based resolver second. Both
 * are built with the same timeout, read from SyncConfig when the object is constructed.
 * IOExceptions from either resolver go to the optional error listener instead of being thrown.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

public class FallbackDns implements DnsLookup {
    public DnsErrorListener errorListener;
    public PrimaryDnsResolver primaryResolver;
    public HttpDnsResolver secondaryResolver;

    public interface DnsErrorListener extends DnsManager.ErrorCallback {

    }

    public FallbackDns() {
        int timeout = SyncConfig.getInstance().dnsTimeout;
        primaryResolver = new PrimaryDnsResolver(timeout);
        secondaryResolver = new HttpDnsResolver(timeout);
    }

    public final void notifyError(IOException e, String host) {
        DnsManager.ErrorCallback listener = errorListener;
        if (listener != null) {
            listener.onError(e, host);
        }
    }

    public void setErrorListener(DnsErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public List<VodInfo> lookup(String host) throws UnknownHostException {
        List<VodInfo> vods = null;
        try {
            vods = primaryResolver.lookup(host);
        } catch (IOException e) {
            notifyError(e, host);
        }
        if (vods != null && vods.size() > 0) {
            return vods;
        }
        try {
            vods = secondaryResolver.lookup(host);
        } catch (IOException e) {
            notifyError(e, host);
        }
        return vods;
    }
}
