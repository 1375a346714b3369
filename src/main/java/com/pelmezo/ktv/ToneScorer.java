/*
 * Contract for a scorer with start, stop and reset calls that scores lyric lines from tone data,
 * can have scoring switched on or off, and reports its score as a double.
 */
package com.pelmezo.ktv;

import com.pelmezo.carplay.score.compute.LyricToneData;

import java.util.List;

public interface ToneScorer {

    void start();

    void stop();

    void reset();

    /**
     * @param scoringEnabled true可评分 false不可评分
     */
    void setScoringEnabled(boolean scoringEnabled);

    void scoreLine(String lineIndex, List<LyricToneData> toneData, int id);

    double getScore();
}
