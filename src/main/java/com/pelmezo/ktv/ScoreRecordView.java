package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ScoreRecordEntity;

import java.util.List;

/**
 * The score records page: the user's records, or the error of loading them.
 */
public interface ScoreRecordView {
    void onScoreRecordLoaded(List<ScoreRecordEntity> list);

    void onScoreRecordError();
}
