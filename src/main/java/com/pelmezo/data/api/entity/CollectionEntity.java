/*
 * Holds one entry of the collection screen, mixing song fields and song list fields filled from
 * JSON keys through Gson. Plain fields are read and written as they are, except acc and org. Their
 * getters return "0" when DateStringUtils.isMeaningful rejects the stored text, while their
 * setters store the raw value.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.pelmezo.ktv.DateStringUtils;

import java.util.List;

/**
 * @description 服务器发送过来的 歌曲(我的收藏界面)
 */
@Keep
public class CollectionEntity {
    /**
     * Raw value; read it through getOrg to get the "0" fallback.
     */
    public String org;                                            //来源
    public String singer;                                         //歌手名称
    public String language;                                       //语种
    public String singer_head;									  //歌手头像
    public String singerid;                                       //歌手id
    public int songid;                                            //歌曲id
    public String music_name;                                     //歌曲名称
    /**
     * Stays null when the JSON has no flag key; getFlag and setFlag pass the list reference
     * through.
     */
    public List<String> flag;									  //歌曲后缀修饰
    public String acc;										      //生成伴唱的状态
    public int is_like;										      //歌曲是否点赞过
    // 是否支持歌词
    @SerializedName("islrc")
    public String isSupportLyric;
    /**
     * An int flag mapped from is_vip; no range is checked here.
     */
    @SerializedName("is_vip")
    public int isVipSong;
    @SerializedName("name")                                       //歌单名称
    public String songListName;
    @SerializedName("img")                                        //歌单图片
    public String songListImg;
    @SerializedName("ssid")                                       //歌单分类id
    public int songListSsid;
    @SerializedName("tp")                                         //歌单创建类型
    public int songListTp;
    @SerializedName("create_time")                                //歌单创建时间
    public String songListCreateTime;
    @SerializedName("update_time")                                //歌单更新时间
    public String songListUpdateTime;

    /**
     * Falls back to "0" when DateStringUtils.isMeaningful rejects acc. For example, if the server
     * omitted acc and the check rejects that null, callers see "0" while the field stays null.
     */
    public String getAcc() {
        return DateStringUtils.isMeaningful(acc) ? acc : "0";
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

    /**
     * Same fallback as getAcc: org is returned only when DateStringUtils.isMeaningful accepts it,
     * otherwise "0".
     */
    public String getOrg() {
        return DateStringUtils.isMeaningful(org) ? org : "0";
    }

    public String getSinger() {
        return singer;
    }

    public String getSinger_head() {
        return singer_head;
    }

    public String getSingerid() {
        return singerid;
    }

    /**
     * Timestamps stay as server strings; nothing here parses them.
     */
    public String getSongListCreateTime() {
        return songListCreateTime;
    }

    public String getSongListImg() {
        return songListImg;
    }

    public String getSongListName() {
        return songListName;
    }

    public int getSongListSsid() {
        return songListSsid;
    }

    public int getSongListTp() {
        return songListTp;
    }

    public String getSongListUpdateTime() {
        return songListUpdateTime;
    }

    /**
     * songid is an int while singerid is a String, so the two IDs need different handling.
     */
    public int getSongid() {
        return songid;
    }

    /**
     * Stores the raw text; a value the check rejects still reads back as "0" through getAcc.
     */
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

    /**
     * Stores the raw text, so getOrg still applies its "0" fallback to it.
     */
    public void setOrg(String org) {
        this.org = org;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSinger_head(String singer_head) {
        this.singer_head = singer_head;
    }

    public void setSingerid(String singerid) {
        this.singerid = singerid;
    }

    public void setSongListCreateTime(String songListCreateTime) {
        this.songListCreateTime = songListCreateTime;
    }

    public void setSongListImg(String songListImg) {
        this.songListImg = songListImg;
    }

    public void setSongListName(String songListName) {
        this.songListName = songListName;
    }

    public void setSongListSsid(int songListSsid) {
        this.songListSsid = songListSsid;
    }

    public void setSongListTp(int songListTp) {
        this.songListTp = songListTp;
    }

    public void setSongListUpdateTime(String songListUpdateTime) {
        this.songListUpdateTime = songListUpdateTime;
    }

    public void setSongid(int songid) {
        this.songid = songid;
    }
}
