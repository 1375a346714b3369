/*
 * Keeps one RemotePlayerManager session shared by numbered players and hands it to attaching
 * clients as a PlayerController. A SurfaceView set before the session exists is stored with its
 * index, then applied and forgotten once attachPlayer connects. attachPlayer and detachPlayer lock
 * on the instance; the queries and setters read playerSession without that lock. isPlaying and
 * isPaused report player 0.
 */
package com.pelmezo.ktv;

import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.pelmezo.video.PlayerContract.IPlayerClient;

/**
 * 播放管理类
 */
public class PlayerSurfaceManager {
    public static final PlayerSurfaceManager INSTANCE = new PlayerSurfaceManager();
    public RemotePlayerManager playerSession;
    /**
     * -1 means no explicit index; applySurface then uses player 0.
     */
    public int surfaceIndex = -1;
    public SurfaceView surfaceView;
    public PlayerStateListener stateListener;

    public interface PlayerStateListener {
        void onStart();
        void onStop();
    }

    public static PlayerSurfaceManager getInstance() {
        return INSTANCE;
    }

    public PlayerController attachPlayer(int index, @NonNull IPlayerClient client, boolean needToRebuild) {
        ThreadUtils.checkNotNull(client);
        synchronized (this) {
            if (playerSession == null) {
                playerSession = new RemotePlayerManager();
            }

            // On failure the session is dropped, so the next attach builds a new one. The listener
            // gets onStart and any pending surface is discarded. On success the listener gets
            // onStop.
            final boolean connectedToServerProcess = playerSession.ensureBound(index);
            if (!connectedToServerProcess) {
                playerSession = null;

                if (stateListener != null)
                    stateListener.onStart();

                resetSurface();
                return null;
            }

            // 已连接播放器服务进程

            if (stateListener != null)
                stateListener.onStop();

            applySurface();

            // There are three outcomes. An existing client with needToRebuild is reset and
            // replaced, and the session is returned. An existing client without it gives null. A
            // free slot is registered and the session is returned.
            if (playerSession.hasClient(index)) {
                if (needToRebuild) {
                    playerSession.reset(index);

                    playerSession.registerClient(client, index);

                    // Player 0's client is also registered with PlaybackStateManager.
                    if (index == 0)
                        PlaybackStateManager.getInstance().setClient(client);
                    return playerSession;
                } else {
                    // 已为客户端创建，返回空
                    return null;
                }
            } else {
                playerSession.registerClient(client, index);

                if (index == 0)
                    PlaybackStateManager.getInstance().setClient(client);
                return playerSession;
            }
        }
    }

    public long getCurrentPosition(int index) {
        return playerSession != null ? playerSession.getCurrentPosition(index) : 0;
    }

    public long getDuration(int index) {
        return playerSession != null ? playerSession.getDuration(index) : 0;
    }

    public boolean isPlaying() {
        return playerSession != null ? playerSession.isPlaying(0) : false;
    }

    public boolean isPaused() {
        return playerSession != null ? playerSession.isPaused(0) : false;
    }

    public final void applySurface() {
        if (surfaceView != null) {
            if (surfaceIndex == -1)
                playerSession.setSurface(0, surfaceView);
            else
                playerSession.setSurface(surfaceIndex, surfaceView);

            resetSurface();
        }
    }

    public final void resetSurface() {
        surfaceIndex = -1;
        surfaceView = null;
    }

    public void detachPlayer(int index, PlayerController controller) {
        // Acts only on the current session object, compared by identity; a controller from a
        // dropped session is ignored.
        if (controller == null || controller != playerSession)
            return;

        synchronized (this) {
            if (!controller.hasClient(index))
                return;

            // The slot is stopped and released, then null is registered in it.
            controller.stop(index);
            controller.releaseClient(index);
            controller.registerClient(null, index);
        }
    }

    public void setVolume(float volume) {
        // The value is a seek position (the order service's seek progress).
        if (playerSession != null)
            playerSession.seekTo(0, volume);
    }

    public void setScaleMode(int mode) {
        if (playerSession != null)
            playerSession.setAudioStreamType(0, mode);
    }

    public void setStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * With a session the surface is applied at once; otherwise it is stored until the next
     * successful attach. setSurface stores -1, which applySurface maps to player 0.
     */
    public void setSurfaceAt(int index, SurfaceView view) {
        if (playerSession != null)

            playerSession.setSurface(index, view);
        else {
            surfaceIndex = index;
            surfaceView = view;
        }
    }

    public void setSurface(SurfaceView view) {
        if (playerSession != null)
            setSurfaceAt(0, view);
        else {
            surfaceIndex = -1;
            surfaceView = view;
        }
    }
}
