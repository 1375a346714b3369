package com.pelmezo.ktv;

import com.pelmezo.video.PlayerContract;
import com.pelmezo.video.PlayerParams;
import com.pelmezo.video.TrackType;

/**
 * Per-index player calls that {@link PlayerSurfaceManager#attachPlayer} hands to a
 * {@link PlayerClient}; {@link RemotePlayerManager} carries them to the remote players.
 */
public interface PlayerController {

    void setDataSourceAndParams(int index, PlayerContract.IPlayerClient.DataSource source, PlayerParams params);

    void prepareAsync(int index);

    void stop(int index);

    boolean pause(int index);

    void start(int index);

    void reset(int index);

    void seekTo(int index, float position);

    void setTrack(int index, TrackType trackType, int trackIndex, int originalTrackIndex);

    void registerClient(PlayerContract.IPlayerClient client, int index);

    void releaseClient(int index);

    void setAudioStreamType(int index, int type);

    boolean resume(int index);

    void setClearWhenStop(int index, boolean clear);

    boolean hasClient(int index);

    boolean checkState(int index, boolean isStopState);

    void setVolume(int index, int volume);

    PlayerContract.IPlayerClient getClient(int index);
}
