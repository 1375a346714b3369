package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.data.db.CarPlayDatabase;

import java.util.List;

/**
 * The keywords searched, kept in the database (table search_history), newest first.
 */
public class SearchHistoryModel {
    public final SearchHistoryDao dao;

    public SearchHistoryModel(SearchHistoryDao dao) {
        this.dao = dao;
    }

    public static SearchHistoryModel create(Context context) {
        return new SearchHistoryModel(CarPlayDatabase.getInstance(context).getDownloadHistoryDao());
    }

    public List<SongSingedEntity> getAll() {
        return dao.getAll();
    }

    public void save(String keyword) {
        dao.insert(new SongSingedEntity(keyword));
    }

    public void removeById(int id) {
        dao.deleteById(id);
    }

    public void clearAll() {
        dao.deleteAll();
    }
}
