package com.pelmezo.ktv;

/**
 * Called with the current progress and the total duration.
 */
public interface ScoreProgressListener {

    /**
     * 进度回调
     *
     * @param progress 当前进度
     * @param duration 总时长
     */
    void onProgress(int progress, int duration);
}
