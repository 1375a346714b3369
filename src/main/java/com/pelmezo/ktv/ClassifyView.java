package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SongSheet;

import java.util.List;

/**
 * View of {@link ClassifyPresenter}: the song sheets that make the category tabs.
 */
public interface ClassifyView extends BaseView {

    void onSongSheetsLoaded(List<SongSheet> sheets);

    void onLoadFailed();
}
