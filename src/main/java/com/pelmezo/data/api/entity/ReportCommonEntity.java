/*
 * Holds one report record read by Gson: an act string, a pass flag, a level, a repeat count and a
 * nested Song built from the "song" JSON object. Annotated fields take the snake-case keys named
 * in @SerializedName, while unannotated fields such as tid, acc, org or singer bind to a key equal
 * to the field name. Every getter returns its stored value except Song.getAcc and Song.getOrg,
 * which substitute a default.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.pelmezo.ktv.DateStringUtils;

import java.util.List;

@Keep
public class ReportCommonEntity {

    @SerializedName("act")
    public String act;
    @SerializedName("is_pass")
    public int isPass;
    @SerializedName("level")
    public int level;
    @SerializedName("repeat_time")
    public int repeatTime;
    @SerializedName("song")
    public Song song;

    public String tid;

    public String getAct() {
        return act;
    }

    public int getIsPass() {
        return isPass;
    }

    public int getLevel() {
        return level;
    }

    public int getRepeatTime() {
        return repeatTime;
    }

    public Song getSong() {
        return song;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRepeatTime(int repeatTime) {
        this.repeatTime = repeatTime;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    /**
     * Song snapshot nested in the report, separate from the top-level Song and SongEntity classes;
     * acc and org are kept as strings here.
     */
    @Keep
    public static class Song {

        public String acc;
        public List<String> flag;
        @SerializedName("music_name")
        public String musicName;
        public String org;
        public String singer;
        @SerializedName("singer_head")
        public String singerHead;
        @SerializedName("songid")
        public int songId;

        public String getAcc() {
            // Returns the string "0" whenever DateStringUtils.isMeaningful rejects acc, so callers
            // never see a value that check refused; getOrg below applies the same rule to org.
            return DateStringUtils.isMeaningful(acc) ? acc : "0";
        }

        public List<String> getFlag() {
            return flag;
        }

        public String getMusicName() {
            return musicName;
        }

        public String getOrg() {
            return DateStringUtils.isMeaningful(org) ? org : "0";
        }

        public String getSinger() {
            return singer;
        }

        public String getSingerHead() {
            return singerHead;
        }

        public int getSongId() {
            return songId;
        }

        public void setAcc(String acc) {
            this.acc = acc;
        }

        public void setFlag(List<String> flag) {
            this.flag = flag;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setOrg(String org) {
            this.org = org;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public void setSingerHead(String singerHead) {
            this.singerHead = singerHead;
        }

        public void setSongId(int songId) {
            this.songId = songId;
        }
    }
}
