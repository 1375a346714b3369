package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

import com.pelmezo.arouter.service.ServiceManager;

/**
 * What the score results show over: the top activity, the video screen's root view (the pass
 * screen's in pass mode) and the song playing.
 */
public class ScoreHost {

    public Context getContext() {
        return AppContext.getActivity();
    }

    public View getRootView() {
        return ServiceManager.getSongOrderService().isInPass()
                ? ServiceManager.getPassService().getRootView()
                : ServiceManager.getVideoService().getRootView();
    }

    public OrderedSong getPlayingSong() {
        return ServiceManager.getSongOrderService().getPlayingSong();
    }
}
