package com.pelmezo.ktv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.db.pickedsong.SongSource;
import com.pelmezo.download.DownloadFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of challenge mode ("pass"): the level being sung first, then the next level's song.
 * {@link PassPickManager} puts them here; their downloads go through the {@link DownloadManager}
 * and a finished one is passed on to the listeners.
 */
public class PassSongList extends BaseSongListManager<List<OrderedSong>, Object> {

    private final List<OrderedSong> songs = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean listening;

    @Override
    public void refresh() {
    }

    @Override
    public List<OrderedSong> getCurrentList() {
        if (!listening) {
            listening = true;
            DownloadManager.getInstance().addListener(this);
        }
        return songs;
    }

    /**
     * Puts a level's song in: as the current song (the list starts again) or as the next one. The
     * pass manager prepares songs off the main thread; the list changes on it.
     */
    public void insertSong(OrderedSong song, int index, boolean isCurrent) {
        if (!ThreadUtils.isMainThread()) {
            mainHandler.post(() -> insertSong(song, index, isCurrent));
            return;
        }
        List<OrderedSong> list = getCurrentList();
        int count = list.size();
        if (isCurrent) {
            list.clear();
            list.add(song);
        } else {
            while (list.size() > 1) {
                list.remove(1);
            }
            list.add(song);
        }
        notifyAdded(song, index);
        notifyCountChanged(count, list.size());
    }

    /** Songs came in with no download task yet: their downloads start. */
    public void notifyOrderChanged() {
        if (!ThreadUtils.isMainThread()) {
            mainHandler.post(this::notifyOrderChanged);
            return;
        }
        for (OrderedSong song : new ArrayList<>(getCurrentList())) {
            download(song.getSongId(), song.getSongTitle(), song.getArtistName(), song.isVipSong());
        }
    }

    private void download(int songId, String title, String singer, boolean vip) {
        DownloadManager manager = DownloadManager.getInstance();
        String id = String.valueOf(songId);
        if (SongFileUtils.songFileExists(songId) || manager.findTask(id) != null) {
            return;
        }
        DownloadFileInfo task = new DownloadFileInfo(id, title, singer, vip, SongSource.SONG_NAME);
        if (manager.canDownload(task, true)) {
            manager.enqueueTask(task);
        } else {
            manager.enqueueErrorTask(task);
        }
    }

    public OrderedSong getPlayingSong() {
        List<OrderedSong> list = getCurrentList();
        return list.isEmpty() ? null : list.get(0);
    }

    public int getPassSongCount() {
        return getCurrentList().size();
    }

    /** The current level's song can play: its file is here. */
    public boolean canPassPlay() {
        OrderedSong song = getPlayingSong();
        return song != null && SongFileUtils.songFileExists(song.getSongId());
    }

    /** Downloads the reported song again (a failed task is retried, a missing one started). */
    public void tryRetryDownload(ReportCommonEntity entity) {
        if (entity == null || entity.getSong() == null) {
            return;
        }
        String id = String.valueOf(entity.getSong().getSongId());
        DownloadFileInfo task = DownloadManager.getInstance().findTask(id);
        if (task != null && task.isFailed()) {
            DownloadManager.getInstance().retryErrorTask(id);
        } else {
            download(entity.getSong().getSongId(), entity.getSong().getMusicName(), entity.getSong().getSinger(), false);
        }
    }

    /** Leaving challenge mode: the downloads of its songs stop and the list empties. */
    public void cancelDownloadPassTask() {
        List<OrderedSong> list = getCurrentList();
        for (OrderedSong song : list) {
            DownloadManager.getInstance().requestCancel(String.valueOf(song.getSongId()));
        }
        int count = list.size();
        list.clear();
        if (count > 0) {
            notifyCountChanged(count, 0);
        }
    }

    @Override
    public void onStateChanged(String songID, int oldState, int newState, Bundle bundle) {
        if (newState != DownloadFileInfo.STATE_COMPLETE) {
            return;
        }
        List<OrderedSong> list = getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getSongId()).equals(songID)) {
                notifyDownloadComplete(i);
            }
        }
    }
}
