package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.data.db.CarPlayDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The already-sung list, kept in Room (table "song_singed"): the 30 latest songs, newest first,
 * each song once.
 */
public final class SingedSongManager {
    private static volatile SingedSongManager instance;

    private final SongSingedDao dao;

    private SingedSongManager(Context context) {
        // CarPlayDatabase names its getters after other DAOs: getUploadAudioDao gives song_singed's.
        dao = CarPlayDatabase.getInstance(context.getApplicationContext()).getUploadAudioDao();
    }

    public static SingedSongManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SingedSongManager.class) {
                if (instance == null) {
                    instance = new SingedSongManager(context);
                }
            }
        }
        return instance;
    }

    public List<OrderedSong> getSongs() {
        List<OrderedSong> songs = new ArrayList<>();
        for (ReportSongSource source : dao.getRecentSongs()) {
            songs.add(SongConverter.reportSongToModel(source));
        }
        return songs;
    }

    /** Puts a song that was sung at the top of the list. */
    public synchronized void addSong(OrderedSong song) {
        dao.deleteBySongId(song.getSongId());
        ReportSongSource source = toSource(song);
        source.dbPrimaryId = 0;
        dao.insertSongs(source);
        dao.trimToLatest30();
    }

    public void removeSong(OrderedSong song) {
        dao.deleteBySongId(song.getSongId());
    }

    /** Writes a changed song (e.g. its VIP flag) back to its row. */
    public void updateSong(OrderedSong song) {
        dao.updateSongs(toSource(song));
    }

    private static ReportSongSource toSource(OrderedSong song) {
        ReportSongSource source = new ReportSongSource();
        source.dbPrimaryId = song.getDbPrimaryId();
        source.songId = song.getSongId();
        source.songTitle = song.getSongTitle();
        source.artistId = song.getArtistId();
        source.artistName = song.getArtistName();
        source.songPath = song.getSongPath();
        source.songVolume = song.getSongVolume();
        source.songAcc = song.getSongAcc();
        source.songOrg = song.getSongOrg();
        source.songLang = song.getSongLang();
        source.songLangName = song.getSongLangName();
        source.videoType = song.getVideoType();
        source.isVipSong = song.isVipSong();
        source.songListId = song.getSongListId();
        source.songListName = song.getSongListName();
        source.lyricSupport = song.getLyricSupport();
        return source;
    }
}
