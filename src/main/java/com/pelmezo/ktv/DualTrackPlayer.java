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
    public boolean released;

    /**
     * The playback states: preparing (PlaybackState) until the player reports prepared, then
     * playing; a skip stops the player and goes back to preparing (previous) or to switching
     * (next, the next song comes).
     */
    public final PlayerState preparingState = new PlaybackState(this);
    public final PlayerState playingState = new PlayerState(this) {
        @Override
        public String getTag() {
            return "PlayingState";
        }

        @Override
        public void skipToPrevious() {
            if (!isReleased()) {
                player.stop();
                context.setState(context.getPreparingState());
            }
        }

        @Override
        public void skipToNext() {
            if (!isReleased()) {
                player.stop();
                context.setState(context.getSwitchingState());
            }
        }
    };
    public final PlayerState switchingState = new PlayerState(this) {
        @Override
        public String getTag() {
            return "SwitchingState";
        }
    };
    public PlayerState state = switchingState;

    public DualTrackPlayer(KtvPlayer player) {
        this.player = player;
    }

    public KtvPlayer getPlayer() {
        return player;
    }

    public void setState(PlayerState state) {
        KtvLog.debug("DualTrackPlayer", "state " + this.state.getTag() + " -> " + state.getTag());
        this.state = state;
        state.enter();
    }

    public PlayerState getPlayingState() {
        return playingState;
    }

    public PlayerState getPreparingState() {
        return preparingState;
    }

    public PlayerState getSwitchingState() {
        return switchingState;
    }

    public boolean isReleased() {
        return released;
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
        released = false;
        state = preparingState;
    }

    /** Both tracks are prepared. */
    public void notifyPrepared() {
        ready = true;
        state = playingState;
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
        released = true;
        state = switchingState;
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
