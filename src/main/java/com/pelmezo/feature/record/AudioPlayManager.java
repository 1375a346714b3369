/*
 * Plays one recorded audio entry at a time through a single lazily created MediaPlayer, shared
 * through a singleton. play pauses PlayerControl, skips entries with an empty file URL, creates
 * the player if needed, sets LOADING and starts asynchronous preparation; the prepared, completion
 * and error listeners then move status to PLAY, COMPLETE or ERROR, and completion and error clear
 * currentAudio. pause and resume act on the same player, and release stops and drops it so the
 * next play builds a new one. The optional PlayCallback hears about preparation, completion and
 * pause.
 */
package com.pelmezo.feature.record;

import android.media.MediaPlayer;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.PlayerControl;

import java.io.IOException;

public class AudioPlayManager {
    public static AudioPlayManager instance;
    public MediaPlayer mediaPlayer;

    /**
     * Starts at COMPLETE and returns to it after release, so COMPLETE also covers the state where
     * nothing is loaded.
     */
    public AudioPlayStatus status = AudioPlayStatus.COMPLETE;

    public UploadAudioEntity currentAudio;

    public PlayCallback callback;


    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    public enum AudioPlayStatus {
        LOADING, PLAY, PAUSE, ERROR, COMPLETE
    }


    public UploadAudioEntity getCurrentAudio() {
        return currentAudio;
    }

    public AudioPlayManager.AudioPlayStatus getStatus() {
        return status;
    }

    public final void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Status changes to PLAY and start() runs either way; onPrepared fires only when a
            // callback is set.
            mediaPlayer.setOnPreparedListener(mp -> {
                KtvLog.info("AudioPlayManager", "录音 (" + currentAudio.getSong_name() + ") 缓冲完成");
                status = AudioPlayStatus.PLAY;
                if (callback != null) {
                    callback.onPrepared();
                }

                // 缓冲完成才能开始播放
                mediaPlayer.start();
            });

            // currentAudio is cleared here whether or not a callback is set.
            mediaPlayer.setOnCompletionListener(mp -> {
                KtvLog.info("AudioPlayManager", "录音 (" + (currentAudio != null ? currentAudio.getSong_name() : "") + ") 播放完成");
                status = AudioPlayStatus.COMPLETE;
                if (callback != null) {
                    callback.onComplete();
                }
                currentAudio = null;
            });

            // Returning false makes MediaPlayer also call the completion listener, which is why
            // that listener guards currentAudio against the null set here; the callback then hears
            // onComplete, and status ends as COMPLETE.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                KtvLog.info("AudioPlayManager", "录音 (" + currentAudio.getSong_name() + ") 播放出错");
                status = AudioPlayStatus.ERROR;
                currentAudio = null;
                return false;
            });
        }
    }

    /**
     * Acts only while the player is actually playing; the flag lets a caller pause without
     * notifying the callback.
     */
    public void pause(boolean callback) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            status = AudioPlayStatus.PAUSE;
            if (this.callback != null && callback) {
                this.callback.onPause();
            }
        }
    }

    public void release() {
        KtvLog.info("AudioPlayManager", "播放器回收");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.status = AudioPlayStatus.COMPLETE;
        this.currentAudio = null;
        this.mediaPlayer = null;
    }

    /**
     * Does nothing after completion, error or release, because each of those clears currentAudio.
     */
    public void resume() {
        if (mediaPlayer != null && currentAudio != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            this.status = AudioPlayStatus.PLAY;
            KtvLog.info("AudioPlayManager", "恢复播放录音：" + currentAudio.getSong_name());
        }

    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    public void play(UploadAudioEntity audio) {
        PlayerControl.pause();

        // 播放资源判空，避免无效调用
            if (DateStringUtils.isEmpty(audio.getFileUrl())) {
            return;
        }

        initPlayer();

        this.status = AudioPlayStatus.LOADING;

        // 记录当前播放的歌曲
        this.currentAudio = audio;

        KtvLog.info("AudioPlayManager", "开始播放录音：" + audio.getSong_name());

        // 设置音频
        try {
            // reset returns a reused player to the idle state, which setDataSource requires after
            // an earlier source was played.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(currentAudio.getFileUrl());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            KtvLog.info("AudioPlayManager", "设置播放资源失败 message = " + e.getMessage());
            currentAudio = null;
            this.status = AudioPlayStatus.ERROR;
        }
    }


    public interface PlayCallback {
        void onPrepared();

        void onComplete();

        void onPause();
    }

}
