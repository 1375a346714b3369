package com.pelmezo.ktv;

/** Resolves hosts ahead of use, off the calling thread. */
public final class DnsPrefetcher {
    private DnsPrefetcher() {
    }

    public static void prepare(final String[] hosts) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HostSyncManager.getInstance().addHosts(hosts);
            }
        }, "dns-prefetch");
        thread.setDaemon(true);
        thread.start();
    }
}
