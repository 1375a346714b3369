package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SearchSongBySingerEntity;

import java.util.ArrayList;

/**
 * Pages (20 a page) through the songs of one singer.
 */
public class SingerSongLoader extends RxPresenter<SingerSongView> {

    public void attachView(SingerSongView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void loadSingerSongs(int page, String singerId) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getSingerDetail(singerId, 20, page),
                new ResponseCallback<SearchSongBySingerEntity>() {
                    @Override
                    public void onSuccess(SearchSongBySingerEntity result) {
                        if (getView() != null) {
                            getView().onSongsLoaded(SongConverter.songEntitiesToSongs(
                                    result.getSong() == null ? new ArrayList<>() : result.getSong()));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onSingerSongsLoadFailed(code, msg);
                        }
                    }
                });
    }
}
