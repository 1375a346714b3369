package com.pelmezo.ktv;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered player callbacks.
 */
public class PlayerCallbackManager {
    private static final PlayerCallbackManager INSTANCE = new PlayerCallbackManager();
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public static PlayerCallbackManager getInstance() {
        return INSTANCE;
    }

    public void register(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(Callback callback) {
        callbacks.remove(callback);
    }

    /** Player events: state, rotation, finish and idle. */
    public interface Callback {
        void onPlayStateChanged(int state);

        void onRotationChanged(int surfaceRotation);

        void onFinish(OrderedSong orderedSong, long playbackPositionMs, long loopStartMs);

        void onIdle(boolean finishByUserAction);

        void onPlayPaused();

        void onPlayResumed();

        void onPlayStopped();
    }
}
