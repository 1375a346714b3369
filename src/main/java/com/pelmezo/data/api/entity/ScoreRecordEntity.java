package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the singing score ranking ("stb/carplay/sing/rank"): a song the user sang, the
 * score and level it got and when (ms since the epoch).
 */
@Keep
public class ScoreRecordEntity {
    @SerializedName("songid")
    public int songId;
    @SerializedName("music_name")
    public String songName;
    @SerializedName("singer")
    public String singerName;
    @SerializedName("score")
    public double score;
    @SerializedName("level")
    public String level;
    @SerializedName("create_time")
    public long createTime;

    public int getSongId() {
        return songId;
    }

    public String getSongName() {
        return songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public double getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    public long getCreateTime() {
        return createTime;
    }
}
