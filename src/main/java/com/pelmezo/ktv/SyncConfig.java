package com.pelmezo.ktv;

/** Settings of the DNS prefetch of upload hosts. */
public class SyncConfig {
    private static final SyncConfig INSTANCE = new SyncConfig();

    public boolean enabled = true;
    /** A resolver tried before the built-in ones; none by default. */
    public DnsLookup dns;
    public int retryCount = 2;
    public long defaultTimestamp = TimeSource.currentTime();
    public String cacheDir = StorageConfig.cacheDir == null ? null : StorageConfig.cacheDir + "/dnsCache/";
    public int dnsTimeout = 2;

    public static SyncConfig getInstance() {
        return INSTANCE;
    }
}
