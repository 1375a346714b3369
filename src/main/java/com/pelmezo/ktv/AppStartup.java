package com.pelmezo.ktv;

/**
 * The first step of the main process's start: it reads the feature flags (AppConfig) and notes the
 * start time.
 */
public class AppStartup {

    public static final AppStartup INSTANCE = new AppStartup();

    public static AppStartup getInstance() {
        return INSTANCE;
    }

    public long startTime;

    public void init() {
        startTime = System.currentTimeMillis();
        AppConfig.getConfig();
        Logger2.info("AppStartup", "start, channel " + AppConfig.getChannel()
                + ", fragment mode " + AppConfig.isFragmentModeEnabled());
    }
}
