/*
 * Holds the player's mute, play, track and volume state in one shared instance and pushes changes
 * to a client set through setClient. Volume, mute and play commands run on the worker executor.
 * Volume and mute results come back on the callback executor, and the cached value changes only
 * when the client reports success; with no client the cache stays as it was. Listeners hear
 * play-state changes on the callback executor and track changes on the thread that made the
 * change.
 */
package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.video.PlayerContract;
import com.pelmezo.video.TrackType;

import java.util.ArrayList;
import java.util.List;

public class PlaybackStateManager {

    public PlayerContract.IPlayerClient client;
    /**
     * Null until the first addListener; the notify loops check for that.
     */
    public List<StateListener> listeners;

    public boolean muted = false;
    public boolean playing = true;
    public TrackType trackType = TrackType.ACCOMPANY;
    /**
     * Starts at the configured default; the volume callbacks later replace it only with
     * clampVolume results.
     */
    public int volume = VolumeDefaults.getInstance().getDefaultVolume();


    public void setClient(PlayerContract.IPlayerClient client) {
        this.client = client;
    }

    public interface StateListener {
        void onTrackTypeChanged(TrackType trackType);

        void onPlayingChanged(boolean playing);
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }


    public PlaybackStateManager() {
    }

    /**
     * The holder class creates the single shared instance the first time it is used.
     */
    public static class InstanceHolder {
        public static final PlaybackStateManager INSTANCE = new PlaybackStateManager();

        public static PlaybackStateManager getInstance() {
            return INSTANCE;
        }
    }

    public static PlaybackStateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void addListener(StateListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // A listener added twice is notified twice, and each removeListener call drops one
        // occurrence.
        listeners.add(listener);
    }


    public void removeListener(StateListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void pause() {
        // The client call runs off the caller's thread, and the playing flag changes only if the
        // client reports that the call took effect.
        ExecutorHelper.getWorkerExecutor().execute(() -> {
            if (pauseOrResume(true)) {
                setPlayingState(true);
            }
        });
    }

    public void resume() {
        ExecutorHelper.getWorkerExecutor().execute(() -> {
            if (pauseOrResume(false)) {
                setPlayingState(false);
            }
        });
    }

    /**
     * synchronized covers only the scheduling; the client call and the stored-volume update happen
     * later on the executors.
     */
    public synchronized void setMusicVolume(int v) {
        KtvLog.log("PlayerStateManager", String.format("setMusicVol: vol[%d]", v));
        applyVolume(v);
    }

    public void setMute(boolean mute) {
        // muted follows the request only after the client has applied it; with no client it stays
        // unchanged.
        applyMuteToClient(mute, success -> {
            if (success) {
                muted = mute;
            }
        });
    }

    /**
     * With the volume table, v clamped to 0..getMaxVolume() is an index and its table entry is sent
     * to the client. Either way the stored volume is that clamped v, not the value sent.
     */
    public final void applyVolume(int v) {
        if (!AppConfig.useVolumeTable()) {
            // Here v goes to the client as given; only the stored copy is clamped.
            applyVolumeToClient(v, success -> {
                if (success) {
                    volume = clampVolume(v);
                }
            });
            return;
        }

        // For example, with the table, v = 20 clamps to index 15, and the table entry at 15 is
        // sent to the client.
        int realVolume = AppConfig.getVolumeTable().get(clampVolume(v));
        applyVolumeToClient(realVolume, success -> {
            if (success) {
                volume = clampVolume(v);
            }
        });
    }

    public final int clampVolume(int v) {
        if (v < 0) {
            v = 0;
        } else if (v > getMaxVolume()) {
            v = getMaxVolume();
        }
        return v;
    }

    public int getMaxVolume() {
        int maxVolume;
        if (AppConfig.useVolumeTable()) {
            // With the volume table, valid indices run from 0 to 15.
            maxVolume = 15;
        } else {
            maxVolume = AppConfig.getMaxVolume() * 100 / 100;
        }
        return maxVolume;
    }

    public void setPlayingState(boolean playing) {
        // The flag is set on the caller's thread, and listeners read it later on the callback
        // executor, so they see whatever value it holds when they run.
        this.playing = playing;
        ExecutorHelper.getCallbackExecutor().execute(() -> {
            notifyPlayingChanged();
        });
    }

    public void updatePlaybackState(boolean canPlay) {
        // The tracker gets the negated flag as it stands before any pause or resume is requested.
        PlayTracker.getInstance().trackPlayState(!playing);
        if (canPlay) {

            // Resuming also requires audio focus to allow it; pausing does not.
            if (AudioFocusManager.getInstance().canResume()) {
                resume();
            }
        } else {
            pause();
        } 
    }

    public int getVolume() {
        return volume;
    }

    public void setTrackType(TrackType trackType, int songId, int orgId, boolean notify) {
        TrackType oldTrackType = this.trackType;
        // applyTrackToClient returns true in every case, so the new type is stored even when no
        // client is set.
        if (applyTrackToClient(trackType, songId, orgId)){
            this.trackType = trackType;
        }
        // Listeners hear only real changes, and on the calling thread; a call with the current
        // type still goes to the client but notifies nobody.
        if (oldTrackType != trackType) {
            if (listeners != null) {
                for (StateListener listener : listeners) {
                    listener.onTrackTypeChanged(this.trackType);
                }
            }
        }
    }

    /**
     * Sends the playing song's track choice straight to the client and leaves trackType and the
     * listeners untouched; nothing happens when no song is playing.
     */
    public void switchSongTrack(boolean isSwitchToOriginal) {
        OrderedSong currentSong = ServiceManager.getSongOrderService().getPlayingSong();
        if (currentSong != null) {
            if (isSwitchToOriginal) {
                applyTrackToClient(TrackType.ORIGINAL, currentSong.getSongAcc(), currentSong.getSongOrg());
            } else {
                applyTrackToClient(TrackType.ACCOMPANY, currentSong.getSongAcc(), currentSong.getSongOrg());
            }
        }
    }

    public void toggleTrackType(int songId, int orgId) {
        // Only the two known types toggle; any other type is left as it is.
        switch (trackType) {
            case ACCOMPANY:
                setTrackType(TrackType.ORIGINAL, songId, orgId, true);
                break;
            case ORIGINAL:
                setTrackType(TrackType.ACCOMPANY, songId, orgId, true);
                break;
            default:
                break;
        }
    }

    public TrackType getTrackType() {
        return trackType;
    }

    public boolean isAccompany() {
        return trackType == TrackType.ACCOMPANY;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isPlaying() {
        return playing;
    }


    public final void applyVolumeToClient(int v, ResultCallback callback) {
        ExecutorHelper.getWorkerExecutor().execute(() -> {
            boolean success = false;
            // A non-null client counts as success; the outcome of setVolume itself is not checked.
            if (client != null) {
                client.setVolume(v);
                success = true;
            }
            boolean finalSuccess = success;
            ExecutorHelper.getCallbackExecutor().execute(() -> {
                if (callback != null) {
                    callback.onResult(finalSuccess);
                }
            });
        });
    }


    public final void applyMuteToClient(boolean mute, ResultCallback callback) {
        // With no client, the callback gets false at once on the caller's thread, not on the
        // callback executor.
        if (client == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        ExecutorHelper.getWorkerExecutor().execute(() -> {
            client.setMute(mute);
            ExecutorHelper.getCallbackExecutor().execute(() -> {
                if (callback != null) {
                    callback.onResult(true);
                }
            });
        });

    }

    /**
     * Runs on the calling thread and returns the client's own answer, or false when there is no
     * client.
     */
    public final boolean pauseOrResume(boolean isPause) {
        boolean applied = false;

        if (client != null) {
            if (isPause) {
                applied = client.pause();
            } else {
                applied = client.resume();
            }
        }
        return applied;
    }

    // 无论客户端是否存在都返回 true
    public final boolean applyTrackToClient(TrackType trackType, int songId, int orgId) {
        if (client != null) {
            client.setTrack(trackType, songId, orgId);
        }
        return true;
    }

    /**
     * setPlayingState calls this on the callback executor; each listener gets the flag's value at
     * that moment.
     */
    public void notifyPlayingChanged() {
        if (listeners != null) {
            for (StateListener listener : listeners) {
                listener.onPlayingChanged(playing);
            }
        }
    }

    /**
     * Resends the current type to every listener whether or not it changed.
     */
    public void notifyTrackChanged() {
        if (listeners != null) {
            for (StateListener listener : listeners) {
                listener.onTrackTypeChanged(trackType);
            }
        }
    }

    /**
     * Reapplies the cached playing flag: it resumes when the flag is set and audio focus allows,
     * and pauses otherwise.
     */
    public void refreshPlayback() {
        PlayTracker.getInstance().trackPlayState(!playing);
        if (playing) {

            if (AudioFocusManager.getInstance().canResume()) {
                resume();
            }
        } else {
            pause();
        }
    }


}
