package com.pelmezo.ktv;

import java.util.List;

/**
 * DAO of table "search_history".
 */
public interface SearchHistoryDao {
    long insert(SongSingedEntity entity);

    List<SongSingedEntity> getAll();

    void deleteById(int id);

    void deleteAll();
}
