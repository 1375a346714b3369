package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The song track of a dual-track play (KtvPlayerController): the native player playing an audio
 * song while a second player shows the background video. It takes over the song player's events
 * (setPlayer) and is ready once KtvPlayerController has both tracks prepared (notifyPrepared).
 */
public class DualTrackPlayer {

    public interface PreparedListener {
        void onPrepared(DualTrackPlayer player);
    }

    public interface VideoRunningListener {
        void onVideoRunning(DualTrackPlayer player);
    }

    public interface VideoStoppedListener {
        void onVideoStopped(DualTrackPlayer player);
    }

    public interface CompletionListener {
        void onCompletion(DualTrackPlayer player);
    }

    public interface ErrorListener {
        boolean onError(DualTrackPlayer player, int what, int extra);
    }

    public KtvPlayer player;
    public boolean ready = false;
    public PreparedListener preparedListener;
    public VideoRunningListener videoRunningListener;
    public VideoStoppedListener videoStoppedListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;

    public DualTrackPlayer(KtvPlayer player) {
        this.player = player;
    }

    /** Takes the song player's events from here on. */
    public void setPlayer(KtvPlayer player) {
        this.player = player;
        player.setOnVideoRunningListener(p -> {
            if (videoRunningListener != null) videoRunningListener.onVideoRunning(this);
        });
        player.setOnVideoStoppedListener(p -> {
            if (videoStoppedListener != null) videoStoppedListener.onVideoStopped(this);
        });
        player.setOnCompletionListener(p -> {
            if (completionListener != null) completionListener.onCompletion(this);
        });
        player.setOnErrorListener((p, what, extra) -> errorListener != null && errorListener.onError(this, what, extra));
    }

    /** Both tracks are prepared. */
    public void notifyPrepared() {
        ready = true;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setOnPreparedListener(PreparedListener l) {
        preparedListener = l;
    }

    public void setOnVideoRunningListener(VideoRunningListener l) {
        videoRunningListener = l;
    }

    public void setOnVideoStoppedListener(VideoStoppedListener l) {
        videoStoppedListener = l;
    }

    public void setOnCompletionListener(CompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(ErrorListener l) {
        errorListener = l;
    }

    public void start() {
        player.start();
    }

    public boolean pause() {
        return player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        ready = false;
        player.stop();
    }

    public void reset() {
        ready = false;
    }

    public void setVolume(int volume) {
        player.setVolume(volume);
    }

    public boolean setMute(boolean mute) {
        return player.setMute(mute);
    }

    public boolean selectAudioStream(int index) {
        return player.selectAudioStream(index);
    }

    /** The song's audio streams by index. */
    public List<Integer> getAudioStreams() {
        List<Integer> streams = new ArrayList<>();
        for (int i = 0; i < player.getAudioStreamCount(); i++) {
            streams.add(i);
        }
        return streams;
    }

    public long getCurPosition() {
        return player.getCurPosition();
    }

    public boolean isVideoRunning() {
        return player.isVideoRunning();
    }

    public byte[] getAudioLyrics() {
        return player.getAudioLyrics();
    }

    public String getLyricString() {
        return player.getLyricString();
    }
}
