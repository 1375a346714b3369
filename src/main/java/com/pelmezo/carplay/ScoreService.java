/*
 * Implements IScoreService, routed at "/score/service", by forwarding each call to one of three
 * helpers. ScoreGradeManager handles the running score, the grade text, the result popups, pausing
 * and the player listener. ScoreFileManager handles fetching, checking and loading score files,
 * and ScoreModeHelper reports whether score mode is on.
 */
package com.pelmezo.carplay;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.IScoreService;
import com.pelmezo.ktv.ScoreFileManager;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.ScoreModeHelper;

@Keep
@Route(path = "/score/service")
public class ScoreService implements IScoreService {

    @Override
    public void init(Context context) {
        // ARouter creates the service once: from then on the score follows the player.
        registerPlayStateListener();
    }

    @Override
    public double getCurrentPlayingSongScore() {
        return ScoreGradeManager.getInstance().refreshTotalScore();

    }

   
    
    @Override
    public String getCurrentPlayingSongScoreLevel() {
        return ScoreGradeManager.getInstance().getScoreText();

    }

    @Override
    public void showScoreResultPop(Runnable complete) {
        ScoreGradeManager.getInstance().onScoreComplete(complete);
    }

    @Override
    public void showPassScoreResultPop(Runnable complete, Runnable again) {
        ScoreGradeManager.getInstance().finishScore(complete, again);
    }

    @Override
    public void enableScore(boolean enable) {
        ScoreGradeManager.getInstance().setPaused(enable);
    }

    @Override
    public void registerPlayStateListener() {
        ScoreGradeManager.getInstance().addPlayerListener();
    }


    @Override
    public void scoreFetch(String singId, String songId) {
        // Both ids are passed to ScoreFileManager as strings unchanged, unlike loadScoreFile and
        // songScoreAble, which take an int.
        ScoreFileManager.getInstance().fetchScore(singId, songId);
    }


    @Override
    public void loadScoreFile(int singId) {
        // Loads only when songScoreAble returns true, and otherwise drops the call without
        // reporting it. Both methods convert the int id to its decimal string, so 1024 becomes
        // "1024".
        if (songScoreAble(singId)) {
            ScoreFileManager.getInstance().loadScoreFile(String.valueOf(singId));
        }
    }

    @Override
    public boolean songScoreAble(int singId) {
        return ScoreFileManager.getInstance().isScoreAble(String.valueOf(singId));
    }

    @Override
    public boolean isScoreMode() {
        return ScoreModeHelper.isScoreMode();
    }
}
