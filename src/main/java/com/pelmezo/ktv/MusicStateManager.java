package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ISongOrderService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the queue's music is idle (nothing to play) or playing, and the listeners told when
 * that changes.
 */
public final class MusicStateManager {
    private static final MusicStateManager INSTANCE = new MusicStateManager();

    private final List<ISongOrderService.PlayStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean idle = true;

    private MusicStateManager() {
    }

    public static MusicStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ISongOrderService.PlayStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISongOrderService.PlayStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Idle after playing tells the listeners the play finished; playing after idle, that it started. */
    public void setIdle(boolean idle) {
        if (this.idle == idle) {
            return;
        }
        this.idle = idle;
        for (ISongOrderService.PlayStateChangeListener listener : listeners) {
            if (idle) {
                listener.onPlayFinished();
            } else {
                listener.onPlayStarted();
            }
        }
    }
}
