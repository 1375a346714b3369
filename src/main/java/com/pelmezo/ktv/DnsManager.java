package com.pelmezo.ktv;

/** Callbacks of the DNS prefetch. */
public final class DnsManager {
    private DnsManager() {
    }

    /** Told when a resolver fails for a host. */
    public interface ErrorCallback {
        void onError(Exception e, String host);
    }
}
