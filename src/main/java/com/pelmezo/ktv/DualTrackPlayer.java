package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The video track of a song whose audio comes as separate tracks (KtvPlayer.isPlayAudio):
 * KtvPlayerController hands it the video player once that is prepared and calls notifyPrepared
 * when the background track is ready too. Playback calls go to the video player; its events come
 * back through this player's listeners. The playback states (preparing, playing, switching) move
 * with the player's events and the skip actions.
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
    public boolean ready;
    public boolean released;
    public PreparedListener preparedListener;
    public VideoRunningListener videoRunningListener;
    public VideoStoppedListener videoStoppedListener;
    public CompletionListener completionListener;
    public ErrorListener errorListener;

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

    /** Takes over the video player's events for the dual-track playback. */
    public void setPlayer(KtvPlayer player) {
        this.player = player;
        released = false;
        player.setOnVideoRunningListener(p -> {
            if (videoRunningListener != null) {
                videoRunningListener.onVideoRunning(this);
            }
        });
        player.setOnVideoStoppedListener(p -> {
            if (videoStoppedListener != null) {
                videoStoppedListener.onVideoStopped(this);
            }
        });
        player.setOnCompletionListener(p -> {
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        });
        player.setOnErrorListener((p, what, extra) -> errorListener != null && errorListener.onError(this, what, extra));
        setState(preparingState);
    }

    /** Both tracks are prepared. */
    public void notifyPrepared() {
        ready = true;
        setState(playingState);
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    public void setState(PlayerState state) {
        Logger2.debug("DualTrackPlayer", "state " + this.state.getTag() + " -> " + state.getTag());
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

    public boolean isReady() {
        return ready;
    }

    public void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoRunningListener(VideoRunningListener listener) {
        videoRunningListener = listener;
    }

    public void setOnVideoStoppedListener(VideoStoppedListener listener) {
        videoStoppedListener = listener;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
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
        setState(switchingState);
    }

    /** Back to idle: not ready, released, and no events passed on any more. */
    public void reset() {
        ready = false;
        released = true;
        state = switchingState;
    }

    public boolean selectAudioStream(int index) {
        return player.selectAudioStream(index);
    }

    public boolean setMute(boolean mute) {
        return player.setMute(mute);
    }

    public void setVolume(int volume) {
        player.setVolume(volume);
    }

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

    public byte[] getAudioLyrics() {
        return player.getAudioLyrics();
    }

    public String getLyricString() {
        return player.getLyricString();
    }

    public boolean isVideoRunning() {
        return player.isVideoRunning();
    }
}
