/*
 * Passes scoring events from a ScorePlayer to whichever IScoreView is attached, and collects
 * correctly sung words. The constructor registers this presenter with the player through
 * setProgressListener, and getCurPosition reads the position back from that player. Each view call
 * is skipped when attachedView is null, and in that case showResult and clearScore also leave the
 * word lists untouched. addCorrectWord is synchronized and ignores null.
 */
package com.pelmezo.ktv;

import com.pelmezo.carplay.score.compute.LyricToneData;

import java.util.ArrayList;
import java.util.List;

public class ScorePresenter extends AbstractPresenter<IScoreView> implements PlaybackProgress {
    public final ScorePlayer view;
    public final List<LyricToneData> correctWords = new ArrayList<>();
    public final List<LyricToneData> errorWords = new ArrayList<>();
    public int difficulty;

    public ScorePresenter(ScorePlayer scoreListener, int difficulty) {
        this.view = scoreListener;
        this.difficulty = difficulty;
        attach();
    }

    public synchronized void addCorrectWord(LyricToneData lyricTone) {
        if (lyricTone == null) {
            KtvLog.warn("ScorePresenter", " addCorrectWord lyricTone: " + lyricTone);
            return;
        }
        correctWords.add(lyricTone);
    }

    public List<LyricToneData> getCorrectWords() {
        // Returns the live list rather than a copy, so callers see later additions and the clears
        // done by showResult and clearScore.
        return correctWords;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public final void attach(){
        view.setProgressListener(this);
    }

    public void updateProgress(float currentProcess){
        // Progress updates arriving before a view is attached are dropped, not queued.
        if (attachedView != null){
            attachedView.updateProgress(currentProcess);
        }
    }
    @Override
    public long getCurPosition() {
        return view.getCurPosition();
    }

    public void onStart() {
        if (attachedView != null){
            attachedView.onStart();
        }
    }

    public void onStop() {
        if (attachedView != null){
            attachedView.onStop();
        }
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void showScore(double score) {
        KtvLog.info("ScorePresenter", "current score view is == " + attachedView);
        if (attachedView != null) {
            attachedView.showScore(score);
        }
    }

    public void showResult(List<LyricToneData> lyricTones) {
        if (attachedView != null) {
            KtvLog.info("ScorePresenter", " mErrorWords size " + errorWords.size() + " mCorrectWords size " + correctWords.size());
            // Both lists are emptied before the view shows the given lyricTones, so the shown
            // result comes from the argument and the next song starts with empty lists.
            errorWords.clear();
            correctWords.clear();
            attachedView.showResult(lyricTones);
        }
    }

    public void clearScore() {
        if (attachedView != null) {
            attachedView.clearScore();
            correctWords.clear();
            errorWords.clear();
        }
    }

}
