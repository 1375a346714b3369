package com.pelmezo.ktv;

import android.os.Bundle;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.db.pickedsong.SongSource;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.feature.pickSong.SongListChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of ordered songs, kept in Room (table "song_picked") so that it survives a restart. Its
 * head is the song playing, or the one to play next. Listeners hear of every change; the songs
 * still to download are handed to the {@link DownloadManager}, and a finished download is passed
 * on to the listeners.
 */
public class OrderedSongList extends BaseSongListManager<List<OrderedSong>, Object> {

    private final List<OrderedSong> songs = new ArrayList<>();
    private boolean loaded;

    private SongPickedDao dao() {
        return CarPlayDatabase.getInstance(AppContext.getContext()).getFileDownloadDao();
    }

    @Override
    public void refresh() {
    }

    @Override
    public synchronized List<OrderedSong> getCurrentList() {
        if (!loaded) {
            loaded = true;
            for (PickedSong picked : dao().getAllPicked()) {
                songs.add(SongConverter.pickedSongToModel(picked));
            }
            DownloadManager.getInstance().addListener(this);
        }
        return songs;
    }

    /** Rewrites the table in queue order (the row keys grow, so they keep the order). */
    private void save() {
        SongPickedDao dao = dao();
        dao.deleteAllPicked();
        for (OrderedSong song : songs) {
            PickedSong picked = new PickedSong();
            picked.populateFrom(song);
            song.setDbPrimaryId(dao.insertPicked(picked));
        }
    }

    public List<OrderedSong> getOrderedSongs() {
        return getCurrentList();
    }

    public int getOrderedSongCount() {
        return getCurrentList().size();
    }

    public OrderedSong getOrderedSong(int position) {
        List<OrderedSong> list = getCurrentList();
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public OrderedSong getCurrentSong() {
        return getOrderedSong(0);
    }

    public boolean isOrderedSong(int songId) {
        return indexOfSong(String.valueOf(songId)) >= 0;
    }

    private int indexOf(long id) {
        List<OrderedSong> list = getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfSong(String songId) {
        List<OrderedSong> list = getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i).getSongId()).equals(songId)) {
                return i;
            }
        }
        return -1;
    }

    public void addListener(SongListChangedListener listener, int index) {
        addListenerAt(listener, index);
    }

    /** Appends a song to the end of the queue (a song already queued stays where it is). */
    public void addSong(OrderedSong song) {
        List<OrderedSong> list = getCurrentList();
        if (isOrderedSong(song.getSongId())) {
            return;
        }
        int count = list.size();
        list.add(song);
        save();
        notifyAdded(song, count);
        notifyCountChanged(count, list.size());
    }

    private void move(int from, int to) {
        List<OrderedSong> list = getCurrentList();
        if (from < 0 || from == to || to >= list.size()) {
            return;
        }
        list.add(to, list.remove(from));
        save();
        notifyMoved(from, to);
    }

    /** The top is the next song: behind the one playing, or the head when nothing plays. */
    private int topIndex() {
        return ServiceManager.getSongOrderService().isPlaying() ? 1 : 0;
    }

    public void moveToTop(long id) {
        moveToTop(id, true);
    }

    public void moveToTop(long id, boolean regardAsPicked) {
        move(indexOf(id), topIndex());
    }

    public void moveToTop(String songId) {
        move(indexOfSong(songId), topIndex());
    }

    /** The selector moved a playable song to the head of the list it was given (this list). */
    public void onItemMoved(int from, int to) {
        save();
        notifyMoved(from, to);
    }

    private void removeAt(int position) {
        List<OrderedSong> list = getCurrentList();
        if (position < 0) {
            return;
        }
        int count = list.size();
        list.remove(position);
        save();
        notifyRemoved(position, 1);
        notifyCountChanged(count, list.size());
    }

    public void remove(long id) {
        removeAt(indexOf(id));
    }

    public void remove(String songId) {
        removeAt(indexOfSong(songId));
    }

    /** The head leaves the queue; with regardAsPicked it was sung and goes to the sung list. */
    public void moveToNext(boolean regardAsPicked) {
        OrderedSong head = getCurrentSong();
        if (head == null) {
            return;
        }
        if (regardAsPicked) {
            SingedSongManager.getInstance(AppContext.getContext()).addSong(head);
        }
        removeAt(0);
    }

    public void moveToNext() {
        moveToNext(true);
    }

    public boolean isNeedDownload() {
        for (OrderedSong song : getCurrentList()) {
            if (DownloadQueueInfo.getInstance().getRecordDao().needsDownload(song)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a queued song can play now: its file is here, or it may play while downloading. */
    public boolean canPlay() {
        for (OrderedSong song : getCurrentList()) {
            if (AppConfig.isDownloadingPlayEnabled() || !DownloadQueueInfo.getInstance().getRecordDao().needsDownload(song)) {
                return true;
            }
        }
        return false;
    }

    /** Queues the download of each song from the download start index that has no file nor task. */
    public void downloadIfNeeded() {
        List<OrderedSong> list = getCurrentList();
        DownloadManager manager = DownloadManager.getInstance();
        for (int i = DownloadQueueInfo.getInstance().getDownloadConfig().getDownloadStartIndex(); i < list.size(); i++) {
            OrderedSong song = list.get(i);
            String songId = String.valueOf(song.getSongId());
            if (!DownloadQueueInfo.getInstance().getRecordDao().needsDownload(song) || manager.findTask(songId) != null) {
                continue;
            }
            DownloadFileInfo task = new DownloadFileInfo(songId, song.getSongTitle(), song.getArtistName(),
                    song.isVipSong(), SongSource.SONG_NAME);
            if (manager.canDownload(task, true)) {
                manager.enqueueTask(task);
            } else {
                manager.enqueueErrorTask(task);
            }
        }
    }

    @Override
    public void onStateChanged(String songID, int oldState, int newState, Bundle bundle) {
        if (newState != DownloadFileInfo.STATE_COMPLETE) {
            return;
        }
        int position = indexOfSong(songID);
        if (position >= 0 && bundle != null && bundle.getString("fileName") != null) {
            getCurrentList().get(position).setSongPath(bundle.getString("fileName"));
        }
        notifyDownloadComplete(position);
    }
}
