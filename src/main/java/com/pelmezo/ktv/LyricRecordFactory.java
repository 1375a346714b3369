package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.Song;

/**
 * Makes the lyric download record (file type "3") of a song.
 */
public class LyricRecordFactory {
    public static final String TYPE_LYRIC = "3";

    public static SongRecordEntity fromSong(Song song) {
        return create(song.getSongId(), song.getSongListName(), song.getArtistName());
    }

    public static SongRecordEntity fromOrderedSong(OrderedSong song) {
        return create(song.getSongId(), song.getSongListName(), song.getArtistName());
    }

    public static SongRecordEntity create(int songId, String songName, String singerName) {
        SongRecordEntity record = new SongRecordEntity();
        record.setSongId("" + songId);
        record.setSongName(songName);
        record.setSingerName(singerName);
        record.setName(songName);
        record.setFileType(TYPE_LYRIC);
        return record;
    }
}
