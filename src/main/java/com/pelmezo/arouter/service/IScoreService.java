/*
 * Scoring provider resolved at SCORE_SERVICE. It reads the current song's score and level, checks
 * and loads per-song scoring data by int id, and switches scoring on or off. Its result popups
 * take Runnables for the caller's button actions.
 */
package com.pelmezo.arouter.service;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.template.IProvider;

@Keep
public interface IScoreService extends IProvider  {


    /**
     *
     * @return  获取当前播放歌曲的得分
     */
    public double  getCurrentPlayingSongScore();

    /**
     *
     * @return  获取当前播放歌曲得分的等级
     */
    public  String getCurrentPlayingSongScoreLevel();

    /**
     * 歌曲打分弹窗
     */
    public void showScoreResultPop(Runnable onBackOnPressed );


    public boolean isScoreMode();

    public void registerPlayStateListener();

    /**
     * 打分工具  是否可用
     * @return
     */
    public boolean songScoreAble(int songId);

    /**
     * Unlike the other per-song methods, this one takes the song id and the frame index as
     * strings.
     */
    public void scoreFetch(String songId, String frameIndex);

    /**
     * 加载 分频分数
     * @param songId
     */
    public void loadScoreFile(int songId);

    public void enableScore(boolean enable);

    /**
     * 弹出闯关打分弹框
     */
    public void showPassScoreResultPop(Runnable onReplayClick, Runnable onReturnClick);
}
