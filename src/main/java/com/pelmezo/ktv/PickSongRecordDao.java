package com.pelmezo.ktv;

import java.util.List;

/**
 * DAO of table "pick_song_record".
 */
public interface PickSongRecordDao {
    void update(AuditionRecordEntity entity);

    void insert(AuditionRecordEntity entity);

    AuditionRecordEntity findBySongId(int songId);

    List<AuditionRecordEntity> findAll();
}
