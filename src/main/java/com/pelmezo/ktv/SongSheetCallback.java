package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HomeSongSheetEntity;

import java.util.List;

/**
 * View of {@link SongSheetPresenter}: one page of song sheets, or the error of the request.
 */
public interface SongSheetCallback extends BaseView {

    void onSongSheetsLoaded(List<HomeSongSheetEntity> data);

    void onError(int code, String errMsg);
}
