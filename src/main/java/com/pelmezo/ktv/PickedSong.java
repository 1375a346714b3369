package com.pelmezo.ktv;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "song_picked",
        indices = {@Index(value = {"PickedSongID"},
                unique = true)})
public class PickedSong {

    // Room treats an id of 0 as unset and assigns a new key on insert, so leave it 0 for new rows.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PickedSongID")
    public long id;
    public long songId;
    public int position;
    public String title;
    public String artist;
    public String singer;
    public String lyricUrl;
    public int quality;
    public int duration;
    public boolean cached;
    public int index;

    public int category;

    public String language;

    public String album;

    public String remark;

    public String url;

    public boolean available;

    public String coverUrl;

    public String mvUrl;

    public void setId(long id) {
        this.id = id;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMvUrl(String mvUrl) {
        this.mvUrl = mvUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPath(String path) {
        this.path = path;
    }

    // Declared after its setter but still mapped as a column, since Room picks up every public
    // field.
    public String path;

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public void setArtist(String artist) {
        this.artist = artist;

    }


    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getSinger() {
        return singer;
    }

    public String getArtist() {
        return artist;
    }

    public long getSongId() {
        return songId;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public String getPath() {
        return path;
    }

    public long getId() {
        return this.id;
    }

    public boolean isCached() {
        return this.cached;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getPosition() {
        return this.position;
    }

    public int getCategory() {
        return category;
    }

    public String getLanguage() {
        return language;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMvUrl() {
        return mvUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getAlbum() {
        return album;
    }

    public String getTitle() {
        return title;
    }

    public int getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    // True only when this row is available and VIP is enabled in AppConfig. If either is false, it
    // returns false.
    public boolean isPlayable() {
        return available && AppConfig.isVipEnabled();
    }

    // Copies values by position rather than by matching names, so check each pairing before
    // changing one. For example, position takes getSongId and album takes getSongPath.
    public void populateFrom(OrderedSong song) {
        // A null source returns at once and leaves every current field as it was.
        if (song == null) {
            return;
        }
        // songId takes the ordered song's getId, while its getSongId goes into position on the
        // next line.
        this.songId = song.getId();
        this.position = song.getSongId();
        this.title = song.getSongTitle();
        this.artist = song.getArtistName();
        this.singer = song.getArtistId();
        this.album = song.getSongPath();
        this.quality = song.getSongVolume();
        this.duration = song.getSongAcc();
        this.index = song.getSongOrg();
        this.category = song.getSongLang();
        this.language = song.getSongLangName();
        this.remark = song.getVideoType();
        this.url = song.getStartPlayTime();
        // The VIP flag of the ordered song becomes available, which isPlayable then checks.
        this.available = song.isVipSong();
        this.coverUrl = song.getSongListId();
        this.mvUrl = song.getSongListName();
        this.path = song.getLyricSupport();
    }
}
