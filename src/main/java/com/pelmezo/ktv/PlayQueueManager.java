package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;

/**
 * How the background engine ({@code serviceflow.Service}) moves along the queue: the head of the
 * ordered list is the song playing; when it ends or is skipped it leaves the queue (a song that
 * was sung goes to the already-sung list) and the next one becomes the head.
 */
public final class PlayQueueManager {
    private static final PlayQueueManager INSTANCE = new PlayQueueManager();

    private PlayQueueManager() {
    }

    public static PlayQueueManager getInstance() {
        return INSTANCE;
    }

    private static OrderedSong head(ISongOrderService service) {
        Object song = service.getOrderedSong(0);
        return song instanceof OrderedSong ? (OrderedSong) song : null;
    }

    /** Skips the head song: it counts as sung and leaves the queue. */
    public void next() {
        advance(true);
    }

    private void advance(boolean sung) {
        ISongOrderService service = ServiceManager.getSongOrderService();
        OrderedSong song = head(service);
        if (song == null) {
            return;
        }
        if (sung) {
            SingedSongManager.getInstance(AppContext.getContext()).addSong(song);
        }
        service.remove(song.getId());
    }

    /**
     * The play process of the head song ended (with error when it could not play): the song leaves
     * the queue. Returns whether another song waits, so the engine tries the next process.
     */
    public boolean handleProcessFinished(boolean error) {
        if (PassPickManager.getInstance().isInPassSession()) {
            // Challenge mode goes on from its own screen (next level, retry or exit).
            return false;
        }
        advance(!error);
        return ServiceManager.getSongOrderService().getOrderedSongCount() > 0;
    }

    /**
     * A song finished downloading: a process waiting for its file starts again; the engine tries a
     * process when none is running (it was waiting for a downloaded song).
     */
    public boolean handleDownloadComplete(PlayProcess process, int mediaId) {
        KtvLog.info("PlayQueueManager", "download complete " + mediaId);
        if (process != null && process.isWaiting()) {
            process.start();
            return false;
        }
        return process == null || process.isFinished();
    }

    /** Replay: the head song (in challenge mode the level's song) plays again from its start. */
    public boolean prepareRestart() {
        if (PassPickManager.getInstance().isInPassSession()) {
            return ServiceLocator.getInstance().getPassManager().getPlayingSong() != null;
        }
        return head(ServiceManager.getSongOrderService()) != null;
    }
}
