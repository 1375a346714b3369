package com.pelmezo.ktv;

import com.pelmezo.carplay.pass.PassVideoView;

/**
 * Holds the PassVideoView of the shown pass MV page; null when none is registered.
 */
public class PassVideoViewManager {
    private static final PassVideoViewManager INSTANCE = new PassVideoViewManager();
    private volatile PassVideoView videoView;

    public static PassVideoViewManager getInstance() {
        return INSTANCE;
    }

    public void register(PassVideoView view) {
        videoView = view;
    }

    /** Clears the registration only when it is still this view. */
    public void unregister(PassVideoView view) {
        if (videoView == view) {
            videoView = null;
        }
    }

    public PassVideoView getVideoView() {
        return videoView;
    }
}
