package com.pelmezo.ktv;

/**
 * Logs the playback events (pause/resume, next song, restart) for the event tracker.
 */
public class PlayTracker {
    public static PlayTracker INSTANCE;

    public static synchronized PlayTracker getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PlayTracker();
        }
        return INSTANCE;
    }

    public void trackPlayState(boolean paused) {
        KtvLog.info("PlayTracker", paused ? "song_pause" : "song_resume");
    }

    public void trackNextSong(OrderedSong song) {
        if (song != null) {
            KtvLog.info("PlayTracker", "song_next " + song.getSongId() + " " + song.getSongListName());
        }
    }

    public void trackSongStart() {
        KtvLog.info("PlayTracker", "song_restart");
    }
}
