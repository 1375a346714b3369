package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HomeSongSheetEntity;
import com.pelmezo.network.response.BaseResponseList;

import java.util.ArrayList;

/**
 * Pages (20 a page) through the song sheets of one song-sheet category.
 */
public class SongSheetPresenter extends RxPresenter<SongSheetCallback> {

    public void attachView(SongSheetCallback view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void requestSongSheets(int categoryId, int page) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getSongLists(categoryId, 20, page),
                new ResponseCallback<BaseResponseList<HomeSongSheetEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<HomeSongSheetEntity> result) {
                        if (getView() != null) {
                            getView().onSongSheetsLoaded(result.data == null ? new ArrayList<>() : result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().onError(code, msg);
                        }
                    }
                });
    }
}
