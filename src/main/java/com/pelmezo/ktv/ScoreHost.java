package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

import com.pelmezo.arouter.service.IPassService;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.IVideoService;
import com.pelmezo.arouter.service.ServiceManager;

/**
 * What the score results show over: the top activity, the video screen's root view (the pass
 * screen's in pass mode) and the song playing; null while those services aren't there.
 */
public class ScoreHost {

    public Context getContext() {
        return AppContext.getActivity();
    }

    public View getRootView() {
        ISongOrderService songs = ServiceManager.getSongOrderService();
        if (songs != null && songs.isInPass()) {
            IPassService pass = ServiceManager.getPassService();
            return pass != null ? pass.getRootView() : null;
        }
        IVideoService video = ServiceManager.getVideoService();
        return video != null ? video.getRootView() : null;
    }

    public OrderedSong getPlayingSong() {
        ISongOrderService songs = ServiceManager.getSongOrderService();
        return songs != null ? songs.getPlayingSong() : null;
    }
}
