package com.pelmezo.ktv;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Watches the phone-control tunnel of this box (its mac's address at the VOD server): once a mac
 * is known, the local API server that the tunnel forwards to is (re)started, the tunnel is checked
 * at once and then every minute, and VodLoginManager updates the login state from each check.
 */
public class NgrokManager {

    public static final long CHECK_PERIOD_SECONDS = 60;

    private static final NgrokManager instance = new NgrokManager();

    public static NgrokManager getInstance() {
        return instance;
    }

    public volatile String macAddress;
    public ScheduledExecutorService checker;

    public synchronized void startChecker() {
        if (checker != null) {
            return;
        }
        checker = Executors.newSingleThreadScheduledExecutor();
        checker.scheduleWithFixedDelay(this::check, CHECK_PERIOD_SECONDS, CHECK_PERIOD_SECONDS, TimeUnit.SECONDS);
    }

    public void restart(String mac) {
        macAddress = mac;
        try {
            if (!ApiHttpServer.getInstance().isAlive()) {
                ApiHttpServer.getInstance().start();
            }
        } catch (IOException e) {
            KtvLog.log("NgrokManager", "api server not started: " + e.getMessage());
        }
        startChecker();
        checker.execute(this::check);
    }

    private void check() {
        String mac = macAddress;
        if (mac != null) {
            VodLoginManager.getInstance().checkNgrokServer(mac);
        }
    }
}
