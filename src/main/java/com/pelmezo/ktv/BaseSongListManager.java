/*
 * Keeps a list of song-list change listeners and passes add, remove, move, count-change and
 * download-complete events on to each of them. Subclasses supply refresh and the current list. The
 * listener list is a CopyOnWriteArrayList created on the first add, so every notifier returns
 * early until a listener exists. Each loop walks a snapshot, so a listener may remove itself
 * during a callback. Every method here except notifyDownloadComplete and loadSongs calls
 * ThreadUtils.checkMainThread first. The download progress, speed and removal callbacks do
 * nothing.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;

import androidx.annotation.MainThread;

import com.pelmezo.feature.pickSong.SongListChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseSongListManager<D, T> implements DownloadManager.DownloadListener2 {

    /**
     * Null until the first listener is added, and each reader has to handle that case.
     */
    public List<SongListChangedListener> listeners;

    public abstract void refresh();

    @MainThread
    public abstract T getCurrentList();

    @MainThread
    public void addListener(SongListChangedListener listener) {
        // An index of -1 means append at the end of the list.
        addListenerAt(listener, -1);
    }

    @MainThread
    public void addListenerAt(SongListChangedListener listener, int index) {
        ThreadUtils.checkMainThread();
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        KtvLog.info("SongListManager", "addSongListChangedListener");
        // A listener that is already present is ignored. Any index other than -1 must lie between
        // 0 and the list size, or CopyOnWriteArrayList.add throws IndexOutOfBoundsException.
        if (!listeners.contains(listener)) {
            if (index == -1) {
                listeners.add(listener);
            } else {
                listeners.add(index, listener);
            }
        }
    }

    public void notifyAdded(T song, int position) {
        ThreadUtils.checkMainThread();
        if (listeners == null) {
            return;
        }
        KtvLog.info("SongListManager", "notifyAdded:" + position);
        for (SongListChangedListener listener : listeners) {
            // Only OrderedSong values are forwarded, as their song id. Any other T produces no
            // callback at all.
            if (song instanceof OrderedSong) {
                listener.onOrderedSongAdded(((OrderedSong) song).getSongId(), position);
            }
        }
    }

    public void notifyCountChanged(int state, int value) {
        // refresh runs before the thread check and before the null check, so it still runs when no
        // listener is registered.
        refresh();
        ThreadUtils.checkMainThread();
        if (listeners == null) {
            return;
        }
        KtvLog.info("SongListManager", "notifyCountChanged:" + state + "-" + value);
        for (SongListChangedListener listener : listeners) {
            listener.onOrderedSongCountChanged(state, value);
        }
    }

    public void notifyDownloadComplete(int resultState) {
        // The field is read once into a local, so the null check and the loop see the same list.
        List<SongListChangedListener> listeners = this.listeners;
        if (listeners == null) {
            return;
        }
        for (SongListChangedListener listener : listeners) {
            listener.onDownloadComplete(resultState);
        }
    }

    public void notifyMoved(int from, int to) {
        ThreadUtils.checkMainThread();
        if (listeners == null) {
            return;
        }
        KtvLog.info("SongListManager", "notifyMoved:" + from + "-" + to);
        for (SongListChangedListener listener : listeners) {
            listener.onOrderedSongMoved(from, to);
        }
    }

    public void notifyRemoved(int size, int position) {
        ThreadUtils.checkMainThread();
        if (listeners == null) {
            return;
        }
        KtvLog.info("SongListManager", "notifyRemoved:" + position);
        for (SongListChangedListener listener : listeners) {
            listener.onOrderedSongRemoved(size, position);
        }
    }

    @MainThread
    public void removeListener(SongListChangedListener listener) {
        ThreadUtils.checkMainThread();
        KtvLog.info("SongListManager", "removeSongListChangedListener");
        if (listener != null) {
            List<SongListChangedListener> listeners = this.listeners;
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadSongs(Consumer<String> action) {
        // Emits one placeholder item and hands it to action on the Schedulers.io() scheduler. The
        // returned Disposable is discarded, which is why CheckResult is suppressed, so the work
        // cannot be cancelled.
        Observable.just("").observeOn(Schedulers.io())
                .subscribe(action);
    }

    @Override
    public void onProgress(String taskId, float progress) {

    }

    @Override
    public void onSpeedChanged(String taskId, String speed) {

    }

    @Override
    public void onTaskRemoved(String taskId) {

    }
}
