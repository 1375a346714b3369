/*
 * Drives one playback session: play() obtains a PlayerController for sessionId from the
 * PlayerSurfaceManager singleton, stores it in playerRef, passes it the data source and params,
 * optionally seeks, then starts it together with a PlayClock. Controls such as pause, resume,
 * volume, track and mute go through the stored controller and are dropped when none is held.
 * Several interface methods notify the registered listeners and post events keyed by sessionId to
 * EventDispatcher. getPosition() reads the clock, and setDataSource() must run while no controller
 * is held.
 */
package com.pelmezo.ktv;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelmezo.video.PlayType;
import com.pelmezo.video.PlayerContract;
import com.pelmezo.video.PlayerParams;
import com.pelmezo.video.TrackType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicReference;

/**
 * IPlayerClient that hands playback to a {@link PlayerController} obtained from
 * {@link PlayerSurfaceManager#attachPlayer(int, PlayerClient, boolean)}.
 */
public class PlayerClient implements PlayerContract.IPlayerClient {

    /**
     * Gives getPosition() its value; started in play(), paused and resumed only when the
     * controller accepts, and stopped by release, detach, stop, onStop and unmute.
     */
    public final PlayClock clock = new PlayClock();
    /**
     * Identifies this client to the controller and to EventDispatcher; the no-argument constructor
     * uses 0.
     */
    public final int sessionId;
    /**
     * Holds the controller from the last successful play(); release() takes and clears it in one
     * atomic step.
     */
    public final AtomicReference<PlayerController> playerRef = new AtomicReference<>();
    public PlayerParams params = null;
    public PlayerContract.IPlayerClient.DataSource dataSource = null;
    /**
     * Last mute state passed to a controller; see setMute().
     */
    public boolean muted;
    public ErrorListener errorListener;
    public VideoRunningListener videoRunningListener;
    public CompletionListener completionListener;
    public BufferingListener bufferingListener;
    public StopListener stopListener;
    public PreparedListener preparedListener;
    // position to seek to before starting, -1 means none
    public int startPosition = -1;
    /**
     * Set by release() and cleared by play(); while set, start() does nothing.
     */
    public boolean released;

    public PlayerClient() {
        this(0);
    }

    public PlayerClient(int index) {
        sessionId = index;
    }

    /**
     * Hands the session back only if the controller still maps sessionId to this instance, so
     * another client on the same session is left alone. Unlike release(), playerRef keeps the
     * controller, so setDataSource() still throws afterwards.
     */
    public void detach() {
        PlayerController controller = playerRef.get();
        if ((controller != null) && (controller.getClient(sessionId) == this)) {
            controller.releaseClient(sessionId);
            clock.stop();
        }
    }

    /**
     * Reports to the error listener with codes 0 and 0 and posts a zero progress update; play()
     * calls this when no controller can be attached.
     */
    @Override
    public void prepare() {
        if (errorListener != null) {
            KtvLog.debug("MediaPlayer", "onError");
            errorListener.onError(this, 0, 0);
        }
        EventDispatcher.getInstance().notifyProgressUpdate(sessionId, 0, 0);
    }

    /**
     * Passes the argument to the buffering listener as its percent; nothing reaches the
     * controller.
     */
    @Override
    public void seekTo(int percent) {
        if (bufferingListener != null)
            bufferingListener.onBuffering(this, percent);
    }

    /**
     * Ignored after release(); otherwise notifies the prepared listener and posts an action event.
     */
    @Override
    public void start() {
        if (released) return;
        KtvLog.debug("PlayerService", "onPrepared " + this);
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        EventDispatcher.getInstance().notifyAction(sessionId);
    }

    @Override
    public void stop() {
        clock.stop();
        EventDispatcher.getInstance().notifyStart(sessionId);
    }

    /**
     * The clock pauses and the stop event posts only when the controller reports success, so a
     * refused pause leaves play time counting.
     */
    @Override
    public boolean pause() {
        final PlayerController controller = playerRef.get();
        if ((controller != null) && controller.pause(sessionId)) {
            EventDispatcher.getInstance().notifyStop(sessionId);
            clock.pause();
            return true;
        }
        return false;
    }

    /**
     * Mirrors pause(): the clock resumes and the prepare event posts only after the controller
     * accepts.
     */
    @Override
    public boolean resume() {
        final PlayerController controller = playerRef.get();
        if ((controller != null) && controller.resume(sessionId)) {
            EventDispatcher.getInstance().notifyPrepare(sessionId);
            clock.resume();
            return true;
        }
        return false;
    }

    /**
     * 开始播放，播放器由 {@link PlayerSurfaceManager#attachPlayer(int, PlayerClient, boolean)} 提供
     *
     * @param type 播放类型 ，详细参照 {@link PlayType}
     */
    public void play(PlayType type) {
        // Attaches with the flag true; when no controller comes back, prepare() reports the error
        // and nothing is stored.
        PlayerController controller = PlayerSurfaceManager.getInstance().attachPlayer(sessionId, this, true);
        if (null == controller) {
            prepare();
            return;
        }
        playerRef.set(controller);
        // Cleared so a client released earlier can start again.
        released = false;
        // LOCAL and NORMAL require a data source and throw IllegalStateException without one;
        // every other type passes dataSource as it is, even null.
        switch (type) {
            case LOCAL:
            case NORMAL:
                if (null == dataSource) {
                    throw new IllegalStateException("data source must be set before preparing");
                }
                controller.setDataSourceAndParams(sessionId, dataSource, params);
                break;
            default:
                controller.setDataSourceAndParams(sessionId, dataSource, params);
                break;
        }
        // The seek comes before start so playback begins at startPosition; -1 skips it.
        if (startPosition != -1) {
            controller.seekTo(sessionId, startPosition);
        }
        // The clock starts just before the controller, so getPosition() counts from here.
        clock.start();
        controller.start(sessionId);
    }

    /**
     * Elapsed clock time, not a position read from the controller; 0 before the first play().
     */
    public long getPosition() {
        long pos = clock.elapsedMillis();
        KtvLog.debug("MediaPlayer", "position = " + pos);
        return pos;
    }

    public PlayerParams getParams() {
        return this.params;
    }

    @Override
    public void release() {
        // released is set first so a later start() is ignored; getAndSet(null) means a second
        // release() finds nothing and detaches no twice.
        released = true;
        clock.stop();
        PlayerController controller = playerRef.getAndSet(null);
        if (controller != null) {
            PlayerSurfaceManager.getInstance().detachPlayer(sessionId, controller);
        }
    }

    /**
     * Attaches with the flag false only to check a controller is available; a null result is
     * logged and nothing is stored.
     */
    public void checkService() {
        PlayerController controller = PlayerSurfaceManager.getInstance().attachPlayer(sessionId, this, false);
        if (null == controller) {
            KtvLog.error("playerService is null");
        }
    }

    /**
     * @param type 播放类型 ，详细参照 {@link PlayType}
     */
    public void playAsync(PlayType type) {
        // Runs on the shared taskExecutor; RuntimeExceptions, including the data-source checks in
        // play(), are logged instead of reaching the caller, and the returned Future is dropped.
        taskExecutor.submit(() -> {
            try {
                play(type);
            } catch (RuntimeException e) {
                KtvLog.error("playAsync failed: " + e);
            }
        });
    }

    /**
     * Forwards isOn as the setClearWhenStop flag; does nothing without a controller.
     */
    public void setVocalOn(boolean isOn) {
        PlayerController controller = playerRef.get();
        if (null != controller) {
            controller.setClearWhenStop(sessionId, isOn);
        }
    }

    @Override
    public void setVolume(int volume) {
        // Like the other controls, dropped silently when play() has stored no controller.
        PlayerController controller = playerRef.get();
        if (null != controller) {
            controller.setVolume(sessionId, volume);
        }
    }

    @Override
    public void setTrack(TrackType type, int param, int track) {
        PlayerController controller = playerRef.get();
        if (null != controller) {
            controller.setTrack(sessionId, type, param, track);
        }
    }

    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public void setVideoRunningListener(VideoRunningListener videoRunningListener) {
        this.videoRunningListener = videoRunningListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    /**
     * Stops the clock before notifying the stop listener, so the listener reads a final position,
     * then posts a finish event.
     */
    @Override
    public void onStop() {
        clock.stop();
        if (stopListener != null) {
            KtvLog.debug("MediaPlayer", "onPlayBackComplete");
            stopListener.onStop(this);
        }
        EventDispatcher.getInstance().notifyFinish(sessionId);
    }

    public void setPreparedListener(PreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * Notifies the video-running listener and posts a seek event; neither the controller nor muted
     * is touched.
     */
    @Override
    public void mute() {
        if (videoRunningListener != null) {
            KtvLog.debug("MediaPlayer", "onVideoRunningListener");
            videoRunningListener.onVideoRunning(this);
        }
        EventDispatcher.getInstance().notifySeek(sessionId);
    }

    /**
     * Stops the clock, notifies the completion listener and posts an info event; muted is not
     * changed.
     */
    @Override
    public void unmute() {
        clock.stop();
        if (completionListener != null) {
            KtvLog.debug("MediaPlayer", "onPlayBackComplete");
            completionListener.onCompletion(this);
        }
        EventDispatcher.getInstance().notifyInfo(sessionId);
    }

    /**
     * muted changes only when a controller exists, otherwise the previous value comes back, e.g.
     * setMute(true) with no controller returns false if muted was never set.
     */
    @Override
    public boolean setMute(boolean muted) {
        PlayerController controller = playerRef.get();
        if (controller != null) {
            // Reaches the player's setMute(muted): RemotePlayerStub's isEnded/isPrepared.
            controller.checkState(sessionId, muted);
            this.muted = muted;
        }
        return this.muted;
    }

    public void setDataSource(@NonNull String source, int port, String url) {
        ThreadUtils.checkNotNull(source);
        if (playerRef.get() != null) {
            throw new IllegalStateException("setDataSource should only be called on an idle MediaPlayer!");
        }
        DataSource.Type type = DataSource.Type.FILE;
        if (TextUtils.isEmpty(source)) {
            type = DataSource.Type.CACHE;
        } else {
            if (source.startsWith("file://") || source.startsWith("/")) {
                type = DataSource.Type.FILE;
            } else if (source.startsWith("http://")) {
                type = DataSource.Type.HTTP;
            } else if (source.startsWith("NAS")) {
                type = DataSource.Type.NAS;
            } else {
                throw new IllegalArgumentException("only absolute file path is accepted currently");
            }
        }
        this.dataSource = new DataSource(type, source, port, url);
    }

    public void setParams(PlayerParams playerParams) {
        this.params = playerParams;
    }

    /**
     * Each listener is optional, set through its setter, skipped when null and handed this client.
     */
    public interface CompletionListener {
        void onCompletion(PlayerClient playerService);
    }

    public interface BufferingListener {
        void onBuffering(PlayerClient playerService, int percent);
    }

    public interface VideoRunningListener {
        void onVideoRunning(PlayerClient playerService);
    }

    public interface ErrorListener {
        void onError(PlayerClient playerService, int what, int extra);
    }

    public interface StopListener {
        void onStop(PlayerClient playerService);
    }

    public interface PreparedListener {
        void onPrepared(PlayerClient playerService);
    }

    /**
     * a utility for calculating the time elapsed since last start.
     */
    public static class PlayClock {

        /**
         * All three hold SystemClock.uptimeMillis() readings, with 0 meaning unset.
         */
        public long startTime;
        public long stopTime;
        public long pauseTime;

        /**
         * Stopped wins over paused, which wins over running: started at 1000 and paused at 4000
         * gives 3000 however long the pause lasts; a negative running result becomes 0.
         */
        public long elapsedMillis() {
            if (startTime <= 0) {
                KtvLog.warn("PlayClock", "getting time from a clock not started");
                return 0;
            }
            if (stopTime > 0) {
                return stopTime - startTime;
            }
            if (pauseTime > 0) {
                return pauseTime - startTime;
            }
            long duration = SystemClock.uptimeMillis() - startTime;
            return duration > 0 ? duration : 0;
        }

        public void pause() {
            if (startTime <= 0) {
                KtvLog.warn("PlayClock", "cannot pause a clock has not been started");
                return;
            } else if (stopTime > 0) {
                KtvLog.warn("PlayClock", "cannot pause a stopped clock");
                return;
            }
            // A repeated pause keeps the first pauseTime, so the frozen value does not move.
            if (pauseTime <= 0) {
                pauseTime = SystemClock.uptimeMillis();
            }
        }

        /**
         * Resets every field, so a second start() counts again from zero.
         */
        public void start() {
            startTime = SystemClock.uptimeMillis();
            stopTime = 0;
            pauseTime = 0;
        }

        public void resume() {
            if (startTime <= 0) {
                KtvLog.warn("PlayClock", "cannot resume a clock has not been started");
                return;
            } else if (stopTime > 0) {
                KtvLog.warn("PlayClock", "cannot resume a stopped clock");
                return;
            }
            if (pauseTime <= 0) {
                KtvLog.warn("PlayClock", "cannot resume a running clock");
                return;
            }
            // Moves startTime forward by the pause length so elapsed time carries on: start 1000,
            // pause 4000, resume 10000 gives startTime 7000 and elapsed still 3000.
            startTime = SystemClock.uptimeMillis() - (pauseTime - startTime);
            pauseTime = 0;
        }

        public void stop() {
            if (startTime <= 0) {
                KtvLog.warn("PlayClock", "cannot stop a clock has not been started");
                return;
            } else if (stopTime > 0) {
                KtvLog.warn("PlayClock", "clock has been stopped");
                return;
            }
            long now = SystemClock.uptimeMillis();
            // Stopping while paused folds the pause in the same way, so stopTime - startTime
            // equals the time run before the pause.
            if (pauseTime > 0) {
                startTime = now - (pauseTime - startTime);
                pauseTime = 0;
            }
            stopTime = now;
        }
    }

    /**
     * Static, so one worker thread is shared by every PlayerClient and a slow play() delays all
     * the others.
     */
    public static final ExecutorService taskExecutor =
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "mp-bg-task-runner");
                }
            });
}
