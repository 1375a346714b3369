package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;

/**
 * Reaches the song queue (the playing song, the pass songs) for the score panel's tips.
 */
public class PlaySongManager {
    private static final PlaySongManager INSTANCE = new PlaySongManager();

    public static PlaySongManager getInstance() {
        return INSTANCE;
    }

    public ISongOrderService getQueue() {
        return ServiceManager.getSongOrderService();
    }
}
