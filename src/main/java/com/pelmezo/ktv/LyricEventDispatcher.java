package com.pelmezo.ktv;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the lyric file's download events to every registered listener.
 */
public class LyricEventDispatcher {
    public static LyricEventDispatcher INSTANCE;
    public final CopyOnWriteArrayList<LyricDownloadListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized LyricEventDispatcher getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LyricEventDispatcher();
        }
        return INSTANCE;
    }

    public void addListener(LyricDownloadListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(LyricDownloadListener listener) {
        listeners.remove(listener);
    }

    public void dispatchStart(SongRecordEntity entity) {
        for (LyricDownloadListener l : listeners) {
            l.onStart(entity);
        }
    }

    public void dispatchFinish(SongRecordEntity entity) {
        for (LyricDownloadListener l : listeners) {
            l.onFinish(entity);
        }
    }

    public void dispatchMessage(SongRecordEntity entity, String message) {
        for (LyricDownloadListener l : listeners) {
            l.onMessage(entity, message);
        }
    }
}
