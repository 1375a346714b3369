package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * One word of a word-by-word lyric line and the time it starts.
 */
@Keep
public class LyricVerbatimEntity {
    public String word;
    public long time;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
