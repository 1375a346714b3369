package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.arouter.service.ISongOrderService;

/**
 * Brings the playback in line with what changed around it: a microphone plugged in or out, a
 * user logged in.
 */
public class PlaybackEnvironmentController {
    private static final PlaybackEnvironmentController INSTANCE = new PlaybackEnvironmentController();

    private volatile boolean micAttached;

    public static PlaybackEnvironmentController getInstance() {
        return INSTANCE;
    }

    /**
     * After a login a song paused for want of VIP rights plays on, if the service now lets it.
     */
    public void refresh() {
        ISongOrderService service = ServiceManager.getSongOrderService();
        if (service.isPausedByVipPermission() && service.canPlay()) {
            service.resume();
        }
    }

    public void onMicAttached() {
        micAttached = true;
        KtvLog.info("KtvPlayerController2", "mic attached");
    }

    public void onMicDetached() {
        micAttached = false;
        KtvLog.info("KtvPlayerController2", "mic detached");
    }
}
