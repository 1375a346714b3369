/*
 * Holds one song's metadata as a mutable bean with public fields plus getters and setters. Most
 * accessors pass values straight through, but getArtistName, getCategory and isVipSong adjust what
 * they return. Each instance takes a sequence id from a shared static counter when it is
 * constructed. That id is separate from dbPrimaryId, which is set from outside.
 */
package com.pelmezo.ktv;

public class OrderedSong {
    public String artistId;
    public String artistName;
    public String category;
    public long dbPrimaryId;
    /**
     * Takes the counter's value before incrementing it, so instances built in turn get 0, 1, 2 and
     * so on; changing idCounter affects only instances created afterwards.
     */
    public long id = idCounter++;
    public boolean isVipSong;
    public String lyricSupport;
    /**
     * Shared by all instances and public, so any code can read or reset it.
     */
    public static int idCounter = 0;
    public int songAcc;
    public int songId;
    public int songLang;
    public String songLangName;
    public String songListId;
    public String songListName;
    public int songOrg;
    public String songPath; //歌曲文件
    public String songTitle;
    public int songVolume;
    public String startPlayTime;
    public String videoType;

    public void setSongLang(int i) {
        this.songLang = i;
    }

    public void setSongLangName(String str) {
        this.songLangName = str;
    }

    public void setSongListId(String str) {
        this.songListId = str;
    }

    public void setSongListName(String str) {
        this.songListName = str;
    }

    public void setSongOrg(int i) {
        this.songOrg = i;
    }

    public void setSongPath(String str) {
        this.songPath = str;
    }

    public void setSongTitle(String str) {
        this.songTitle = str;
    }

    public void setSongVolume(int i) {
        this.songVolume = i;
    }

    public void setStartPlayTime(String str) {
        this.startPlayTime = str;
    }
    public void setVideoType(String str) {
        this.videoType = str;
    }

    public void setVipSong(boolean z) {
        this.isVipSong = z;
    }

    public String getArtistId() {
        return this.artistId;
    }




    /**
     * Cuts the stored name at its first '=' and writes the result back into the field, so the call
     * changes later reads and toString; for example 'ArtistA=ArtistB' becomes 'ArtistA'. Names
     * that fail the isNotBlank check are returned as stored.
     */
    public String getArtistName() {
        if (DateStringUtils.isNotBlank(this.artistName)) {
            this.artistName = this.artistName.contains("=") ? this.artistName.split("=")[0] : this.artistName;
        }
        return this.artistName;
    }

    /**
     * Returns an empty string in place of null, while the field itself, and therefore toString,
     * keeps null.
     */
    public String getCategory() {
        String str = this.category;
        return str == null ? "" : str;
    }

    public long getDbPrimaryId() {
        return this.dbPrimaryId;
    }

    public long getId() {
        return this.id;
    }

    public String getLyricSupport() {
        return this.lyricSupport;
    }

    public int getSongAcc() {
        return this.songAcc;
    }

    public int getSongId() {
        return this.songId;
    }

    public int getSongLang() {
        return this.songLang;
    }

    public String getSongLangName() {
        return this.songLangName;
    }

    public String getSongListId() {
        return this.songListId;
    }

    public String getSongListName() {
        return this.songListName;
    }

    public int getSongOrg() {
        return this.songOrg;
    }

    public String getSongPath() {
        return this.songPath;
    }

    public String getSongTitle() {
        return this.songTitle;
    }

    public int getSongVolume() {
        return this.songVolume;
    }

    public String getStartPlayTime() {
        return this.startPlayTime;
    }

    public String getVideoType() {
        return this.videoType;
    }

    /**
     * True only when the stored flag is set and AppConfig reports VIP as enabled; the field is
     * left unchanged, so toString can still show true.
     */
    public boolean isVipSong() {
        return this.isVipSong && AppConfig.isVipEnabled();
    }

    public void setArtistId(String str) {
        this.artistId = str;
    }

    public void setArtistName(String str) {
        this.artistName = str;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public void setDbPrimaryId(long j) {
        this.dbPrimaryId = j;
    }

    public void setLyricSupport(String str) {
        this.lyricSupport = str;
    }

    public void setSongAcc(int i) {
        this.songAcc = i;
    }

    public void setSongId(int i) {
        this.songId = i;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so artistName appears
        // untrimmed unless getArtistName has already run, and category may print as null.
        return "OrderedSong{id=" + this.id + ", dbPrimryId=" + this.dbPrimaryId + ", songId=" + this.songId + ", songTitle='" + this.songTitle + "', artistID='" + this.artistId + "', artistName='" + this.artistName + "', songPath='" + this.songPath + "', songVolume=" + this.songVolume + ", songAcc=" + this.songAcc + ", songOrg=" + this.songOrg + ", songLang=" + this.songLang + ", songLangName='" + this.songLangName + "', videoType='" + this.videoType + "', category='" + this.category + "', startPlayTime='" + this.startPlayTime + "', isVipSong=" + this.isVipSong + ", songListId='" + this.songListId + "', songListName='" + this.songListName + "', isSupportLyric=" + this.lyricSupport + "}";
    }
}
