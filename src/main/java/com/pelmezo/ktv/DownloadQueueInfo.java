package com.pelmezo.ktv;

/**
 * What the queue asks about song downloads: where in the queue downloading starts, and whether a
 * queued song still has to be downloaded before it can play.
 */
public final class DownloadQueueInfo {
    private static final DownloadQueueInfo INSTANCE = new DownloadQueueInfo();

    private final DownloadConfig downloadConfig = new DownloadConfig();
    private final RecordDao recordDao = new RecordDao();

    private DownloadQueueInfo() {
    }

    public static DownloadQueueInfo getInstance() {
        return INSTANCE;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public static final class DownloadConfig {
        /** Queue position downloads start from: the head (the song playing or next) first. */
        public int getDownloadStartIndex() {
            return 0;
        }
    }

    public static final class RecordDao {
        /** True while the song's video is not in the videos folder. */
        public boolean needsDownload(OrderedSong song) {
            return !SongFileUtils.songFileExists(song.getSongId());
        }
    }
}
