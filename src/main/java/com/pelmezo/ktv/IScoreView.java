package com.pelmezo.ktv;

import com.pelmezo.carplay.score.compute.LyricToneData;

import java.util.List;

/**
 * A score view: the pitch track and the score panel. The presenter's calls map onto the view's
 * own: a score shows as the grade, start and stop resume and stop the track.
 */
public interface IScoreView {
    void pause();

    void resume();

    void stop();

    void showScoreGrade(double score);

    void setPitchY(float pitchY);

    void startScore(List<LyricToneData> toneData);

    default void showScore(double score) {
        showScoreGrade(score);
    }

    default void onStart() {
        resume();
    }

    default void onStop() {
        stop();
    }

    default void clearScore() {
        stop();
    }

    default void updateProgress(float progress) {
    }

    default void showResult(List<LyricToneData> lyricTones) {
    }
}
