/*
 * Song model with no @SerializedName annotations, so any Gson mapping of it uses field names as
 * keys; every field is public and also has a matching accessor. org, acc, songId and volume are
 * ints here, unlike SongEntity, which keeps org and acc as strings and converts them on read. All
 * accessors return or store their field unchanged except isVipSong, which also consults AppConfig.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.ktv.AppConfig;

/**
 * 歌曲信息
 */
@Keep
public class Song {

    /**
     * Primitive int, so it is 0 when never set, whereas SongEntity.songId is a nullable Integer.
     */
    public int songId;
    /**
     * Spelled songLisId, as are its accessors getSongLisId and setSongLisId.
     */
    public String songLisId;
    public String songListName;
    public String title;
    public String path;
    public String img;
    public String videoType;
    public int lang;
    public boolean top;
    public int clickTime;
    public boolean picked;
    public String songType;
    public int clickNum;
    public String category;
    /**
     * Held as a String, matching SongEntity, which reads it from the "islrc" key.
     */
    public String isSupportLyric;
    public String languageIntl;
    public String artistName;
    public String artistID;
    public int volume;
    /**
     * Unlike SongEntity, where org and acc are strings, both are plain ints here and default to 0.
     */
    public int org;
    public int acc;
    public String addDate;
    public boolean supportTrans;
    public boolean supportScore;
    public boolean scoreAble;
    /**
     * startPlayTime and addDate stay strings; nothing in this class parses them.
     */
    public String startPlayTime;
    /**
     * Raw VIP flag; isVipSong() combines it with AppConfig, so reading this public field directly
     * can disagree with the getter.
     */
    public boolean isVipSong;
    public boolean cover;
    /**
     * Accessors are isLiKed and setLiKed, with the capital K kept.
     */
    public boolean isLiKed;


    public int getAcc() {
        return acc;
    }

    public String getAddDate() {
        return addDate;
    }

    public String getArtistID() {
        return artistID;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getCategory() {
        return category;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getClickTime() {
        return clickTime;
    }

    public String getImg() {
        return img;
    }

    public String getIsSupportLyric() {
        return isSupportLyric;
    }

    public int getLang() {
        return lang;
    }

    public String getLanguageIntl() {
        return languageIntl;
    }

    public int getOrg() {
        return org;
    }

    public String getPath() {
        return path;
    }

    public int getSongId() {
        return songId;
    }

    public String getSongLisId() {
        return songLisId;
    }

    public String getSongListName() {
        return songListName;
    }

    public String getSongType() {
        return songType;
    }

    public String getStartPlayTime() {
        return startPlayTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoType() {
        return videoType;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isCover() {
        return cover;
    }

    public boolean isLiKed() {
        return isLiKed;
    }

    public boolean isPicked() {
        return picked;
    }

    public boolean isScoreAble() {
        return scoreAble;
    }

    public boolean isSupportScore() {
        return supportScore;
    }

    public boolean isSupportTrans() {
        return supportTrans;
    }

    public boolean isTop() {
        return top;
    }

    /**
     * Reports VIP only when the stored flag is true and AppConfig.isVipFeatureEnabled() also
     * returns true; with the feature off, every song reads as non-VIP here whatever setVipSong
     * stored. Because && short-circuits, AppConfig is consulted only for songs flagged VIP.
     */
    public boolean isVipSong() {
        return isVipSong && AppConfig.isVipFeatureEnabled();
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setArtistID(String artistID) {
        this.artistID = artistID;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsSupportLyric(String isSupportLyric) {
        this.isSupportLyric = isSupportLyric;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setLanguageIntl(String languageIntl) {
        this.languageIntl = languageIntl;
    }

    public void setLiKed(boolean liKed) {
        isLiKed = liKed;
    }

    public void setOrg(int org) {
        this.org = org;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    public void setScoreAble(boolean scoreAble) {
        this.scoreAble = scoreAble;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setSongLisId(String songLisId) {
        this.songLisId = songLisId;
    }

    public void setSongListName(String songListName) {
        this.songListName = songListName;
    }

    public void setSongType(String songType) {
        this.songType = songType;
    }

    public void setStartPlayTime(String startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setSupportScore(boolean supportScore) {
        this.supportScore = supportScore;
    }

    public void setSupportTrans(boolean supportTrans) {
        this.supportTrans = supportTrans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Stores the raw flag only; the AppConfig check happens on read in isVipSong().
     */
    public void setVipSong(boolean vipSong) {
        isVipSong = vipSong;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
