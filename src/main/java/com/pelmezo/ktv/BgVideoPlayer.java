/*
 * Plays a main video through the inherited player and, when the media source names a background
 * video, a second DefaultVideoPlayer alongside it. Each lifecycle and surface call goes to the
 * main player first and is then forwarded to the background player only while hasBgVideo is true.
 * Surfaces given before setDataSource are stored and handed to the background player when
 * setDataSource sets it up. Prepared events from both players meet in doOnPrepared, so the caller
 * hears one prepared event after both are ready, while a main completion or error stops the
 * background player.
 */
package com.pelmezo.ktv;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.List;

public class BgVideoPlayer extends DefaultVideoPlayer {

    public String bgVideoPath = null;
    public boolean hasBgVideo = false;
    public DefaultVideoPlayer bgPlayer = null;

    public boolean mainPrepared = false;
    public boolean bgPrepared = false;

    public BgVideoPlayer() {
        super();
        ((ThunderPlayerImpl)iThunderPlayer).setBgVideoMode(true);
        hasBgVideo = false;

        mainPrepared = false;
        bgPrepared = false;
    }

    @Override
    public void clearFramesSurfaces() {
        mSurfaces = null;
        if (hasBgVideo) {
            bgPlayer.clearFramesSurfaces();
        }
    }

    @Override
    public boolean pause() {
        // With a background video the returned value is the background player's pause result, and
        // the main player's result is discarded.
        boolean isPaused = super.pause();
        if (hasBgVideo) {
            isPaused = bgPlayer.pause();
        }
        return isPaused;
    }

    @Override
    public void prepareAsync() {
        super.prepareAsync();
        if (hasBgVideo)
            bgPlayer.prepareAsync();
    }

    @Override
    public void reset() {
        super.reset();
        if (hasBgVideo) {
            bgPlayer.reset();
        }

        // The flags are cleared but bgPlayer is kept, so the next setDataSource reuses it instead
        // of building a new player.
        hasBgVideo = false;
        mainPrepared = false;
        bgPrepared = false;
    }

    @Override
    public void resume() {
        super.resume();
        if (hasBgVideo) {
            bgPlayer.resume();
        }
    }

    @Override
    public void setDataSource(MediaSourceInfo mediaSource) {
        super.setDataSource(mediaSource);
        // When the source has no background video, hasBgVideo keeps its current value, which is
        // false after construction or reset.
        if (mediaSource.getBgVideo() != null) {
            bgVideoPath = mediaSource.getBgVideo().getPath();
            if (bgVideoPath != null) {
                hasBgVideo = true;

                if (bgPlayer == null)
                    bgPlayer = new DefaultVideoPlayer();
                bgPlayer.setDataSource(new MediaSourceInfo(bgVideoPath, 0));
                // Surfaces stored by earlier setSurface, setSecondSurface or setFramesSurfaces
                // calls are replayed here, because those setters only forward while hasBgVideo is
                // already true.
                if (null != surface)
                    bgPlayer.setSurface(surface);
                if (null != mSecondSurface)
                    bgPlayer.setSecondSurface(mSecondSurface,null);
                Log.d("AudioPlayer","setDataSource: ==="+mSurfaces);
                if (null != mSurfaces && mSurfaces.size()>0)//同步bgPlayer framesurface
                    bgPlayer.setFramesSurfaces(mSurfaces);
                else
                    bgPlayer.clearFramesSurfaces();
                if (hasBgVideo) {
                    bgPlayer.setOnPreparedListener(bgPreparedListener);
                    // The background player gets whatever onErrorListener holds at this moment, so
                    // an error listener set after setDataSource reaches only the main player.
                    bgPlayer.setOnErrorListener(onErrorListener);
                    // Background completion is ignored; looping is switched on once the background
                    // player is prepared, and the main player's completion stops it.
                    bgPlayer.setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion(ThunderPlayerWrapper thunderPlayerWrapper) {
                        }
                    });
                }

            }
            else
                hasBgVideo = false;
        }
    }

    @Override
    public void setFramesSurfaces(List<SurfaceFrameInfo> surfaces) {

        mSurfaces = surfaces;
        Log.d("autdioPlayer", "setFramesSurfaces: "+surfaces+"..."+"mHasBgVideo"+hasBgVideo);
        if (hasBgVideo) {
            bgPlayer.setFramesSurfaces(surfaces);
        }
    }

    public static boolean isBgVideoEnabled(BgVideoPlayer player) {
        return player.hasBgVideo;
    }

    public OnPreparedListener bgPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared(ThunderPlayerWrapper thunderPlayerWrapper) {
            bgPrepared = true;
            // Looping keeps the background video running for as long as the main video plays.
            bgPlayer.setLoopPlay(true);
            doOnPrepared();
        }
    };

    /**
     * Synchronized because both players call in here. Example: main prepared first sets
     * mainPrepared true while bgPrepared is false, so nothing fires; when the background player
     * then reports, both are true and the outer listener fires once.
     */
    public synchronized void doOnPrepared() {
        if (onPreparedListener == null) {
            return;
        }
        if (hasBgVideo) {
            if (mainPrepared && bgPrepared) {
                onPreparedListener.onPrepared(this);
            }
        } else {
            onPreparedListener.onPrepared(this);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
        // The caller's listener is only stored; the main player's event just marks mainPrepared
        // and lets doOnPrepared decide whether to notify.
        iThunderPlayer.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(ThunderPlayerWrapper thunderPlayerWrapper) {
                mainPrepared = true;
                doOnPrepared();
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        onErrorListener = listener;
        iThunderPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(ThunderPlayerWrapper thunderPlayerWrapper, int what, int extra) {
                // Stopping the background player before calling out keeps it from playing on after
                // the main video has failed.
                if (isBgVideoEnabled(BgVideoPlayer.this)) {
                    bgPlayer.stop();
                }
                return listener.onError(thunderPlayerWrapper, what, extra);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        onCompletionListener = listener;
        iThunderPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(ThunderPlayerWrapper thunderPlayerWrapper) {
                if (isBgVideoEnabled(BgVideoPlayer.this)) {
                    bgPlayer.stop();
                }
                listener.onCompletion(thunderPlayerWrapper);
            }
        });
    }

    @Override
    public void setSecondSurface(Surface secondSurface,SurfaceHolder surfaceHolder) {
        mSecondSurface = secondSurface;
        if (hasBgVideo) {
            bgPlayer.setSecondSurface(secondSurface,surfaceHolder);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (hasBgVideo)
            bgPlayer.setSurface(surface);
    }

    @Override
    public void start() {
        super.start();
        if (hasBgVideo)
            bgPlayer.start();
    }

    @Override
    public void stop() {
        super.stop();
        if (hasBgVideo){
            bgPlayer.stop();
        }
    }

}
