package com.pelmezo.ktv;

import java.util.List;

/**
 * DAO of table "file_download_entity" (lyric and other per-song files).
 */
public interface AuditionDao {
    long insert(SongRecordEntity entity);

    void update(SongRecordEntity entity);

    List<SongRecordEntity> queryBySongIdAndType(String songId, String type);
}
