package com.pelmezo.ktv;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room table "song_singed": one row per song that was sung, newest by SingedSongId.
 */
@Entity(tableName = "song_singed", indices = {@Index(value = {"SongID"}, unique = true)})
public class ReportSongSource {
    @ColumnInfo(name = "id")
    public int id;
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "SingedSongId")
    public long dbPrimaryId;
    @ColumnInfo(name = "SongID")
    public int songId;
    @ColumnInfo(name = "SongTitle")
    public String songTitle;
    @ColumnInfo(name = "ArtistName")
    public String artistName;
    @ColumnInfo(name = "ArtistID")
    public String artistId;
    @ColumnInfo(name = "SongPath")
    public String songPath;
    @ColumnInfo(name = "SongVolume")
    public int songVolume;
    @ColumnInfo(name = "SongAcc")
    public int songAcc;
    @ColumnInfo(name = "SongOrg")
    public int songOrg;
    @ColumnInfo(name = "SongLang")
    public int songLang;
    @ColumnInfo(name = "SongLangName")
    public String songLangName;
    @ColumnInfo(name = "VideoType")
    public String videoType;
    @ColumnInfo(name = "ImageResourceId")
    public String imageResourceId;
    @ColumnInfo(name = "Recommended")
    public int recommended;
    public boolean isVipSong;
    public String songListId;
    public String songListName;
    @ColumnInfo(name = "isSupportLyric")
    public String lyricSupport;

    public int getSongId() { return songId; }
    public String getSongTitle() { return songTitle; }
    public String getArtistId() { return artistId; }
    public String getArtistName() { return artistName; }
    public String getSongPath() { return songPath; }
    public int getSongVolume() { return songVolume; }
    public int getSongAcc() { return songAcc; }
    public int getSongOrg() { return songOrg; }
    public int getSongLang() { return songLang; }
    public String getSongLangName() { return songLangName; }
    public String getVideoType() { return videoType; }
    public long getDbPrimaryId() { return dbPrimaryId; }
    public boolean isVipSong() { return isVipSong; }
    public String getSongListId() { return songListId; }
    public String getSongListName() { return songListName; }
    public String getLyricSupport() { return lyricSupport; }
}
