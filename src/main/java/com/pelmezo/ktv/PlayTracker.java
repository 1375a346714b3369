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
        Logger2.info("PlayTracker", paused ? "song_pause" : "song_resume");
    }

    public void trackNextSong(OrderedSong song) {
        if (song != null) {
            Logger2.info("PlayTracker", "song_next " + song.getSongId() + " " + song.getSongListName());
        }
    }

    public void trackSongStart() {
        Logger2.info("PlayTracker", "song_restart");
    }
}
