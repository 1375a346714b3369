package com.pelmezo.ktv;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ServiceManager;

/**
 * Opens and leaves the full-screen MV page, and casts the MV to the second display ("投屏"): the
 * player's picture moves to a surface on the TV presentation and comes back to the surface it
 * had before.
 */
public class PlaybackManager {
    public static final String TAG = "PlaybackManager";
    public static PlaybackManager instance;

    public boolean projecting;
    public boolean mvOpened;
    /** The surface the player drew on before casting; given back by stopProjection. */
    public SurfaceView localSurface;

    public static synchronized PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    public boolean isProjecting() {
        return projecting;
    }

    /** Shows the presentation on the second display and moves the picture there. */
    public void startProjection() {
        TvDisplayManager tv = TvDisplayManager.getInstance();
        tv.init(AppContext.getContext());
        if (!tv.ensureShown()) {
            KtvLog.warn(TAG, "startProjection: no second display");
            ToastUtil.showToastText(AppContext.getContext(), "未检测到投屏设备");
            return;
        }
        DisplayItem item = tv.findItem(0, 0, 1280, 720);
        RemotePlayerManager session = PlayerSurfaceManager.getInstance().playerSession;
        localSurface = session != null ? session.surfaceView : PlayerSurfaceManager.getInstance().surfaceView;
        PlayerSurfaceManager.getInstance().setSurface(item.surfaceView);
        projecting = true;
        KtvLog.info(TAG, "startProjection");
    }

    /**
     * @param restoreSurface hand the picture back to the surface it had before casting
     * @param hideDisplay    hide the presentation on the second display
     */
    public void stopProjection(boolean restoreSurface, boolean hideDisplay) {
        if (!projecting) {
            return;
        }
        projecting = false;
        if (hideDisplay) {
            TvDisplayManager.getInstance().stopDisplay();
        }
        if (restoreSurface) {
            PlayerSurfaceManager.getInstance().setSurface(localSurface);
        }
        localSurface = null;
        KtvLog.info(TAG, "stopProjection");
    }

    /** Opens the full-screen MV page, or leaves it when it was opened here. */
    public void toggleVideo() {
        Activity top = AppContext.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            return;
        }
        if (mvOpened) {
            mvOpened = false;
            EngineFactory.create().exitMv((FragmentActivity) top);
        } else if (ServiceManager.getSongOrderService().getOrderedSongCount() > 0) {
            mvOpened = true;
            EngineFactory.create().openFullScreenMv((FragmentActivity) top, new Bundle());
        }
    }

    /** The MV page is gone: casting stops and the picture stays with the page that follows. */
    public void release() {
        mvOpened = false;
        stopProjection(false, true);
    }
}
