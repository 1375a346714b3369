package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.serviceflow.Service;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.feature.record.AudioRecordManager;
import com.pelmezo.video.PlayType;
import com.pelmezo.video.PlayerParams;

/**
 * One song's play in the background engine ({@link Service}): the song's file goes to the player
 * layer through a {@link PlayerClient} on player slot 0. When the player reports the song
 * complete, its score shows; once that is closed (or the song failed, with a notice), the listener
 * is told on the main thread, so the engine moves on. A song
 * whose file is not downloaded yet waits; its finished download starts it again. With recording
 * switched on, each song sung leaves a take.
 */
public class PlayProcess {
    private final OrderedSong song;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SongOrderCallbacks callbacks = SongOrderHelper.getInstance();
    private Service listener;
    private PlayerClient player;
    private volatile boolean waiting;
    private volatile boolean finished;

    public PlayProcess(Service service, OrderedSong song) {
        this.listener = service;
        this.song = song;
    }

    public void setListener(Service listener) {
        this.listener = listener;
    }

    public OrderedSong getSong() {
        return song;
    }

    /** Whether the song's file is here to play. */
    public boolean isReady() {
        return SongFileUtils.songFileExists(song.getSongId());
    }

    /** Waiting for the song's download. */
    public boolean isWaiting() {
        return waiting && !finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void start() {
        String path = SongFileUtils.findSongFile(DirConstants.VIDEOS, song.getSongId());
        if (DateStringUtils.isBlank(path)) {
            KtvLog.info("PlayProcess", "waiting for the download of " + song.getSongId());
            waiting = true;
            DownloadManager.getInstance().promoteTask(String.valueOf(song.getSongId()), false);
            return;
        }
        waiting = false;
        player = new PlayerClient();
        player.setDataSource(path, 0, song.getSongTitle());
        boolean accompany = PlaybackStateManager.getInstance().isAccompany();
        PlayerParams params = new PlayerParams(false, 2, 0, accompany ? 0 : 1,
                accompany ? song.getSongAcc() : song.getSongOrg(), path, song.getSongTitle());
        params.title = song.getSongTitle();
        player.setParams(params);
        player.setCompletionListener(p -> {
            if (PassPickManager.getInstance().isInPassSession()) {
                // A challenge level: its score passes it (on to the next level, unless it was the
                // last) or fails it (sing it again, or leave).
                finish(false);
                PassPickManager pass = PassPickManager.getInstance();
                ServiceManager.getScoreService().showPassScoreResultPop(() -> {
                    if (!pass.checkAllFinished()) {
                        pass.playNext();
                    }
                }, () -> mainHandler.post(listener::restart));
            } else {
                // At the song's end the score shows; the engine moves on once it is closed.
                callbacks.showScore(() -> finish(false), () -> finish(false));
            }
        });
        // With recording switched on, the singing is recorded from the moment the video runs.
        player.setVideoRunningListener(p -> {
            AudioRecordManager recorder = AudioRecordManager.getInstance();
            recorder.init();
            recorder.setSongInfo(song);
            recorder.startRecord();
        });
        player.setErrorListener((p, what, extra) -> {
            callbacks.executeAsync(song);
            finish(true);
        });
        player.play(PlayType.LOCAL);
    }

    private void finish(boolean error) {
        mainHandler.post(() -> {
            if (finished) {
                return;
            }
            finished = true;
            release();
            if (listener != null) {
                listener.onPlayProcessFinished(this, error);
            }
        });
    }

    private void release() {
        if (player != null) {
            player.release();
        }
        // The song's take ends with it, and goes to the user's recordings.
        AudioRecordManager.getInstance().stopRecord();
    }

    /** Milliseconds played. */
    public long getPosition() {
        return player == null ? 0 : player.getPosition();
    }

    /**
     * Stops the song (the engine is not told: it goes on with after itself). With restart the
     * same song is about to play again.
     */
    public void stop(Runnable after, boolean restart) {
        KtvLog.info("PlayProcess", "stop " + song.getSongId() + (restart ? " to replay" : ""));
        finished = true;
        release();
        if (after != null) {
            after.run();
        }
    }
}
