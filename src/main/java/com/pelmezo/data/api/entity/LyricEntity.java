/*
 * Holds one lyric line: its text, a start time and an end time as longs, and a list of
 * LyricVerbatimEntity items. Each of the four fields has a plain getter and setter, and none is
 * renamed.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LyricEntity {

    public String content;
    /**
     * No unit for the two times is fixed here, and no code checks that startTime is at or before
     * endTime.
     */
    public long endTime;
    public long startTime;
    public List<LyricVerbatimEntity> verbatim;

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<LyricVerbatimEntity> getVerbatim() {
        return verbatim;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVerbatim(List<LyricVerbatimEntity> verbatim) {
        this.verbatim = verbatim;
    }
}
