package com.pelmezo.ktv;

import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.manager.NetworkManager;

/**
 * The first step of the main process's start: it reads the feature flags (AppConfig), notes the
 * start time, follows the network's state and binds the player service (PlayerInitializer).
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
        KtvLog.info("AppStartup", "start, channel " + AppConfig.getChannel()
                + ", fragment mode " + AppConfig.isFragmentModeEnabled());
        NetworkManager.getInstance().register();
        PlayerInitializer.initialize(AppContext.getContext(), DirConstants.ROOT_PATH, DirConstants.ROOT_PATH);
    }
}
