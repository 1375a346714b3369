/*
 * Song entry from search and singer listings, read by Gson; keys such as music_name, singer_head,
 * is_like and played bind by field name, while songid, is_vip, islrc and singerid are renamed
 * through @SerializedName. org and acc arrive as strings, and getOrg and getAcc convert them to
 * ints, using -1 for anything DateStringUtils does not accept.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.pelmezo.ktv.DateStringUtils;

import java.util.List;

@SuppressWarnings("unused")
@Keep
public class SongEntity {

    public String music_name;
    public String singer;
    public String singer_head;
    public String org;
    public String language;
    @SerializedName("songid")
    public Integer songId;
    public String acc;
    public List<String> flag;
    public int is_like;
    @SerializedName("is_vip")
    public int isVipSong;
    public int played;

    @SerializedName("islrc")
    public String isSupportLyric;
    @SerializedName("singerid")
    public String singerId;

    public int getAcc() {
        // Returns -1 when acc fails DateStringUtils.isNumeric, and -1 is also the fallback passed
        // to toIntOrDefault, so callers see a single sentinel for any unusable value.
        if (!DateStringUtils.isNumeric(acc)) {
            return -1;
        }
        return DateStringUtils.toIntOrDefault(acc, -1);
    }

    public List<String> getFlag() {
        return flag;
    }

    public String getIsSupportLyric() {
        return isSupportLyric;
    }

    public int getIsVipSong() {
        return isVipSong;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getLanguage() {
        return language;
    }

    public String getMusic_name() {
        return music_name;
    }

    public int getOrg() {
        // Same rule as getAcc: -1 for any org string rejected by isNumeric or by the conversion.
        if (!DateStringUtils.isNumeric(org)) {
            return -1;
        }
        return DateStringUtils.toIntOrDefault(org, -1);
    }

    public int getPlayed() {
        return played;
    }

    public String getSinger() {
        return singer;
    }

    public String getSingerId() {
        return singerId;
    }

    public String getSinger_head() {
        return singer_head;
    }

    public Integer getSongId() {
        return songId;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public void setFlag(List<String> flag) {
        this.flag = flag;
    }

    public void setIsSupportLyric(String isSupportLyric) {
        this.isSupportLyric = isSupportLyric;
    }

    public void setIsVipSong(int isVipSong) {
        this.isVipSong = isVipSong;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSingerId(String singerid) {
        this.singerId = singerid;
    }

    public void setSinger_head(String singer_head) {
        this.singer_head = singer_head;
    }

    public void setSongId(Integer songId) {
        this.songId = songId;
    }
}
