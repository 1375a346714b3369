package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.PassRankInfoEntity;

/**
 * View of the pass leaderboard ({@code k_song_pass/rank}).
 */
public interface PassRankView {
    void onRankInfoLoaded(PassRankInfoEntity entity);

    void onRankInfoFailed(int code, String message);
}
