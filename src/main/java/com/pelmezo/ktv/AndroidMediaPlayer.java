/*
 * Wraps an android.media.MediaPlayer behind the player interface and picks a chip-specific backend
 * at construction for track, channel, tone, surface and display calls. Most public methods take
 * stateLock and return a neutral value (0, false or nothing) once released is set, so calls after
 * stop, reset, finalization or a player error do nothing. Most source types are fed to the player
 * through DefaultDataSourceLoader as a MediaDataSource, and the others by URL. MediaPlayer
 * callbacks are passed on to this wrapper's listeners, filtered by the error and released flags.
 * Release is one-way: releasePlayer nulls the player and loader, and nothing in this class creates
 * them again.
 */
package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.arch.ArchHelper;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;
import com.pelmezo.player.playerjni.thunderapi.MediaConfig;

import java.io.IOException;
import java.util.List;

/**
 * Android Media Player 封装
 **/
public class AndroidMediaPlayer extends ThunderPlayerWrapper {

    /**
     * Becomes null in releasePlayer, so the guarded methods reach it only after checking released
     * under stateLock.
     */
    public MediaPlayer player;
    /**
     * Guards releasePlayer() on its own; its callers also hold stateLock.
     */
    public Object releaseLock = new Object();

    /**
     * Set only in the prepared callback; until then getDuration returns 0.
     */
    public boolean prepared = false;
    /**
     * Set by the error callback and checked by the completion callback, so a playback error never
     * also reports completion.
     */
    public boolean error = false;
    /**
     * Set by stop() and by the error callback under stateLock; nothing in this class clears it for
     * good.
     */
    public boolean released; // 是否已播放结束或被调用了release()等
    /**
     * Set only by stop(); when it is true, the error callback reports the error as handled and
     * skips onErrorListener.
     */
    public boolean stopped = false; // 已手动stop
    /**
     * Takes instanceCount at construction, so ids start at 0; it is used for logging and passed to
     * the backend.
     */
    public int playerId = 0;

    /**
     * Set by a successful pause() and cleared by resume() and start(); while it is true, isPlaying
     * reports true.
     */
    public boolean paused = false;
    /**
     * Each constructor reads this value as its id before it increments it.
     */
    public static int instanceCount = 0;

    /**
     * Key of the main source most recently given to dataSourceLoader.
     */
    public SourceKey currentSourceKey;

    /**
     * Passed to the MediaPlayer by cast to MediaDataSource, so it must be one; releasePlayer
     * closes it and sets it to null.
     */
    public DefaultDataSourceLoader dataSourceLoader = new DefaultDataSourceLoader();

    /**
     * Serializes released, prepared and paused checks with the MediaPlayer and backend calls they
     * guard, including those from player callbacks.
     */
    public Object stateLock = new Object();

    /**
     * Shares this instance's MediaPlayer and id; the constructor chooses the class.
     */
    public MediaPlayerWrapper backend;


    /**
     * Creates the MediaPlayer at once and picks the backend: RK3568, then A40, then the default
     * for every other chip.
     */
    public AndroidMediaPlayer() {
        player = new MediaPlayer();
        // reset() puts the fresh player in the Idle state, where setDataSource is allowed.
        player.reset();
        this.playerId = instanceCount;
        if (ArchHelper.isRK3568()) {
            backend = new RK3568PlayerBackend(player, playerId);
        } else if (ArchHelper.isQuanZhiA40()) {
            backend = new A40PlayerBackend(player, playerId);
        } else {
            backend = new DefaultPlayerBackend(player, playerId);
        }
        // The increment comes after the id is taken, so the first instance gets 0, the second 1,
        // and so on.
        instanceCount++;
        error = false;
        stopped = false;
        Logger.debug("create AndroidMediaPlayer mId = " + this.playerId);
    }

    @Override
    public void finalize() throws Throwable {
        // reset() leads to stop(), which releases the player unless releasePlayer already cleared
        // it.
        super.finalize();
        Logger.debug("release mediaplayer resource mId = " + this.playerId);
        reset();//释放里面做了判断
    }

    @Override
    public String getName() {
        return "AndroidMediaPlayer";
    }

    @Override
    public int getAudioStreamCount() {
        // Counts the tracks of audio type. For example, tracks [video, audio, audio, text] give 2.
        // The count is 0 after release, or when getTrackInfo throws IllegalStateException in a
        // state where it is not allowed.
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return 0;
            }
            int sum = 0;
            MediaPlayer.TrackInfo[] arrInfo = null;
            try {
                arrInfo = player.getTrackInfo();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return 0;
            }
            for (int i = 0; i < arrInfo.length; i++) {
                if (MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO == arrInfo[i].getTrackType()) {
                    sum++;
                }
            }
            return sum;
        }
    }

    @Override
    public long getCurrentPosition() {
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return 0;
            }
            return player.getCurrentPosition();
        }
    }

    @Override
    public long getDuration() {
        // Returns 0 both after release and before the prepared callback, so a 0 result does not
        // mean an empty stream.
        Logger.debug("mediaplayer getDuration mId = " + this.playerId);
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return 0;
            }
            if (!prepared) {
                return 0;
            }
            return player.getDuration();
        }
    }

    @Override
    public boolean isLoopPlay() {
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return false;
            }
            return player.isLooping();
        }
    }

    @Override
    public boolean isPlaying() {
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return false;
            }
            // A paused player is reported as playing, so callers can't tell pause from play with
            // this method.
            if (paused)
                return true;
            boolean res = player.isPlaying();
            Logger.debug("isPlaying = " + res + " mId = " + playerId);
            return res;
        }
    }

    @Override
    public boolean pause() {
        Logger.debug("mediaplayer pause begin mId = " + this.playerId);
        // paused is set only when MediaPlayer accepts the pause; a state error returns false and
        // leaves the flag unchanged.
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return false;
            }
            try {
                player.pause();
                paused = true;
                return true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void prepareAsync() {
        Logger.debug("mediaplayer prepareAsync begin mId = " + this.playerId);
        // Preparation finishes in the callback installed by setOnPreparedListener, which sets
        // prepared.
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            player.prepareAsync();
        }
        Logger.debug("mediaplayer prepareAsync end mId = " + this.playerId);
    }

    @Override
    public void reset() {
        // Doesn't return the wrapper to a reusable state: stop() releases the MediaPlayer for
        // good, and every guarded method then returns early.
        Logger.debug("mediaplayer reset begin mId = " + this.playerId);
        stop();
    }

    @Override
    public void resume() {
        Logger.debug("mediaplayer resume mId = " + this.playerId);
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            // Calls MediaPlayer.start and clears paused without checking the prepared flag.
            player.start();
            paused = false;
        }
    }

    @Override
    public void seek(long milliSeconds) {
        Logger.debug("mediaplayer seek begin mId = " + this.playerId);
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            // The int cast keeps only the low 32 bits of the millisecond value.
            player.seekTo((int) milliSeconds);
        }
    }

    @Override
    public boolean selectAudioStream(int index) {
        // Holds the track indices of at most the first two audio tracks; unused slots stay -1.
        int[] ids = {-1, -1};
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return false;
            }
            MediaPlayer.TrackInfo[] arrInfo = null;
            int sum = 0;
            try {
                arrInfo = player.getTrackInfo();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return false;
            }
            for (int i = 0; i < arrInfo.length; i++) {
                // The sum < 2 test stops collecting after two audio tracks, so any further audio
                // tracks can't be chosen.
                if (MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO == arrInfo[i].getTrackType() && sum < 2) {
                    ids[sum] = i;
                    sum++;
                }
            }
            // Indexes below 1 are raised to 1, which selects the first audio track or asks for
            // channel 1.
            if (index < 1) {
                Logger.error("index error is " + 1 + ", reset to " + 1);
                index = 1;
            }
            // With two or more audio tracks, index 1 selects the first and any higher index the
            // second. For example, tracks [video, audio, audio] give ids {1, 2}, and index 5
            // becomes min(5, 2) - 1 = 1, so track 2 is chosen. With fewer than two audio tracks,
            // the index is passed as a channel value instead.
            if (sum > 1) {
                backend.setScaleMode(ids[Math.min(index, 2) - 1]);
            } else {
                backend.setVolume(index);
            }
            return true;
        }
    }

    @Override
    public boolean setAudioChannelMode(int mode) {
        // Channel modes go through the same path as stream selection, so a mode is read as a
        // stream or channel index.
        return selectAudioStream(mode);
    }

    @Override
    public void setDataSource(MediaSourceInfo mSource) {
        // A null source is ignored before the lock is taken, so the previous mediaSource stays.
        if (mSource == null) {
            return;
        }
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            // The source is stored before the URL-check test, so a deferred source is still kept
            // on the wrapper even though the player gets no data source.
            mediaSource = mSource;
            if (mediaSource.needCheckUrls()) {
                // 需要先检查url，延迟执行setDataSource
                Logger.debug("mediaSource needCheck urls, delay setDataSource mId = " + this.playerId);
                return;
            }
            Logger.info("mediaSource type = " + mediaSource.type + " mId = " + this.playerId);
            Logger.debug("mediaSource == " + mediaSource.getMainSource().getUrl() + " mId = " + this.playerId);
            try {
                // Types 1, 2 and 6 always go through the loader, and type 4 always by URL. Types 0
                // and 3 use the loader except on A40, where they use the URL. Any other type gives
                // the player no source.
                switch (mediaSource.type) {
                    case 1:
                    case 2:
                    case 6:
                        currentSourceKey = mediaSource.getMainSource().getKey();
                        // The loader is given the key and source before the player is handed the
                        // loader, so the player's reads get this source.
                        dataSourceLoader.setSource(currentSourceKey, mediaSource);
                        player.setDataSource((MediaDataSource) dataSourceLoader);
                        Logger.debug("url " + mediaSource.getMainSource().getUrl() + " mId = " + this.playerId);
                        break;
                    case 4:
                        player.setDataSource(mediaSource.getMainSource().getUrl());
                        break;
                    case 0:
                    case 3:
                        if (ArchHelper.isRK3568()) {
                            currentSourceKey = mediaSource.getMainSource().getKey();
                            dataSourceLoader.setSource(currentSourceKey, mediaSource);
                            player.setDataSource((MediaDataSource) dataSourceLoader);
                        } else if (ArchHelper.isQuanZhiA40()) {
                            player.setDataSource(mediaSource.getMainSource().getUrl());
                        } else {
                            currentSourceKey = mediaSource.getMainSource().getKey();
                            dataSourceLoader.setSource(currentSourceKey, mediaSource);
                            player.setDataSource((MediaDataSource) dataSourceLoader);
                        }
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                // An IOException is only printed; the native config below still runs and the
                // method returns normally.
                e.printStackTrace();
            }

            try {
                // Runs after every source branch, even when setting the source failed, and any
                // exception it throws is swallowed.
                MediaConfig.nativeMediaConfig(player);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.debug("setDataSource end mId = " + this.playerId);
    }

    @Override
    public void setFramesSurfaces(List<SurfaceFrameInfo> surfaceLs) {
        // A null or empty list returns before the lock, without touching the backend.
        if (null == surfaceLs || surfaceLs.size() == 0)
            return;
        Logger.debug("mediaplayer_setFramesSurfaces ");
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            backend.setSurfaceFrames(surfaceLs);
        }
    }

    @Override
    public void setLoopPlay(boolean loopPlay) {
        Logger.debug("mediaplayer setLoopPlay loopPlay = " + loopPlay + " mId = " + this.playerId);
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            player.setLooping(loopPlay);
        }
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        Logger.debug("mediaplayer setOnCompletionListener to mediaPlayer..... mId = " + this.playerId);
        // The stored field is replaced even after release, but the MediaPlayer callback holds the
        // listener passed here.
        onCompletionListener = listener;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                Logger.debug("mediaplayer useMediaPlayer onCompletion   runOver = "
                        + released + "mId = " + playerId);
                // Completion is forwarded only when there was no error and no stop or release, so
                // completion after a stop is dropped.
                if (listener != null && !error && !released) {
                    listener.onCompletion(AndroidMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int arg1, int arg2) {
                Logger.error("ijkstate onError:" + arg1 + " " + arg2 + " mId = " + playerId);
                // Under stateLock the player is released and marked done, so no guarded method can
                // reach it once the error is handled.
                synchronized (stateLock) {
                    released = true;
                    releasePlayer();
                    error = true;
                }
                // After a manual stop, errors count as handled (true), and the listener isn't
                // called.
                if (stopped)
                    return true;
                if (onErrorListener != null) {
                    onErrorListener.onError(AndroidMediaPlayer.this, arg1, arg2);
                }
                // Returning false tells MediaPlayer the error was not handled, so it may also call
                // its completion listener, which the error flag then suppresses.
                return false;
            }

        });
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.mInfoListener = listener;
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int arg1, int arg2) {
                Logger.info("mediaPlayer onInfo:" + arg1 + " " + arg2 + " mId = " + playerId);
                // Every info event is passed on, and false is returned whatever the listener does.
                if (mInfoListener != null) {
                    mInfoListener.onInfo(AndroidMediaPlayer.this, arg1, arg2);
                }
                return false;
            }
        });
    }

    /**
     * 在stateLock内处理onPrepared，已停止时释放播放器且不再回调
     **/
    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {

        onPreparedListener = listener;
        Logger.debug("mediaplayer setOnPreparedListener to mediaplayer.... mId = " + this.playerId);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                synchronized (stateLock) {
                    Logger.debug("mediaplayer mediaPlayer onPrepared begin  mId = " + playerId);
                    // If stop or an error came during preparation, releasePlayer does nothing
                    // more, because the player is already null, and no callback follows.
                    if (released) {
                        releasePlayer();
                        Logger.debug("mediaplayer runOver mediaPlayer onPrepared end mId = " + playerId);
                        return;
                    }
                    prepared = true;
                    Logger.debug("mediaplayer mediaPlayer onPrepared end mId = " + playerId);
                }

                // The listener runs outside stateLock, so other threads aren't blocked while it
                // runs. released is read again here, so a stop that comes after the lock is freed
                // suppresses the callback.
                if (!released && listener != null) {
                    listener.onPrepared(AndroidMediaPlayer.this);
                }
            }

        });
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
        // The callback reads the field, not the parameter, so a later assignment to
        // onSeekCompleteListener changes who is notified.
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mediaPlayer) {
                Logger.info("mediaPlayer onSeekComplete: mId = " + playerId);
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(AndroidMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void setSecondSurface(final Surface surface, SurfaceHolder holder) {
        // With no surface and no holder there is nothing to attach; if a holder is given, the
        // surface argument is ignored.
        if (surface == null && holder == null) {
            return;
        }
        if (holder == null) {
            // A minimal holder: only getSurface returns a real value, every other method does
            // nothing or returns null or false, and added callbacks are never called.
            holder = new SurfaceHolder() {
                @Override
                public void addCallback(Callback arg0) {
                }

                @Override
                public Surface getSurface() {
                    return surface;
                }

                @Override
                public Rect getSurfaceFrame() {
                    return null;
                }

                @Override
                public boolean isCreating() {
                    return false;
                }

                @Override
                public Canvas lockCanvas() {
                    return null;
                }

                @Override
                public Canvas lockCanvas(Rect arg0) {
                    return null;
                }

                @Override
                public void removeCallback(Callback arg0) {

                }

                @Override
                public void setFixedSize(int arg0, int arg1) {
                }

                @Override
                public void setFormat(int arg0) {
                }

                @Override
                public void setKeepScreenOn(boolean arg0) {
                }

                @Override
                public void setSizeFromLayout() {
                }

                @Override
                public void setType(int arg0) {
                }

                @Override
                public void unlockCanvasAndPost(Canvas arg0) {
                }

            };
        }
        Logger.debug("mediaplayer_setAuxiliaryDisplay " + holder.getSurface() + "mId = " + playerId + ">."
                + instanceCount);
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            // The holder goes to the backend, which decides how the second display is attached.
            backend.setDisplay(holder);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            Logger.debug("mediaplayer setSurface mId = " + this.playerId + "...surface=" + surface);
            // The surface goes to the chip backend, not straight to MediaPlayer.
            backend.setSurface(surface);
        }
    }

    @Override
    public int setTone(int tone) {
        // Clamps the tone to -12..12, so 15 becomes 12, and 12 is both passed to the backend and
        // returned.
        if (tone < -12) {
            tone = -12;
        } else if (tone > 12) {
            tone = 12;
        }
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                // After release this returns 0, the same as a real tone of 0.
                return 0;
            }
            backend.setMode(tone);
        }
        return tone;
    }

    @Override
    public void setVolume(int volume) {
        // Maps a 0..100 scale to MediaPlayer's 0.0..1.0 gain on both channels, so 50 gives 0.5.
        // Values outside the range are not clamped.
        float v = volume / 100.0f;
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            player.setVolume(v, v);
        }
    }

    @Override
    public void start() {
        synchronized (stateLock) {
            if (released) {
                Logger.debug("is runOver return;");
                return;
            }
            // Clears paused only after MediaPlayer.start returns.
            player.start();
            Logger.debug("mediaplayer start end mId = " + this.playerId);
            released = false;
            paused = false;
        }
    }

    @Override
    public void stop() {
        Logger.debug("mediaplayer stop begin mId = " + this.playerId);
        synchronized (stateLock) {
            // stopped is set before the release, so an error reported after this point is treated
            // as handled, not passed to the listener.
            stopped = true;
            releasePlayer();
            // released is set within the same lock as the release, so a guarded method that enters
            // after stop sees released = true and returns before touching the null player.
            released = true;
        }
        Logger.debug("mediaplayer stop end = " + this.playerId);
    }

    /********************************************************
     * internal use
     ********************************************************/

    private void releasePlayer() {
        // Does nothing once player is null, so stop, finalize and the callbacks can call it
        // repeatedly. It stops the player only if it is playing, then resets and releases it,
        // closes the loader, and clears both references.
        synchronized (releaseLock) {
            if (player != null) {
                Logger.debug("releasePlayer mediaplayer resource mId = " + this.playerId);
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.release();
                try {
                    // A close failure is only printed; the loader and player references are still
                    // cleared.
                    dataSourceLoader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dataSourceLoader = null;
                player = null;
            }
        }
    }


}
