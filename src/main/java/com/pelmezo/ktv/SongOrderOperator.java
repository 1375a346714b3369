package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.DetailSongEntity;
import com.pelmezo.data.api.entity.Song;

/**
 * Fetches the current details of a song before it is ordered.
 */
public class SongOrderOperator extends RxPresenter<SongOrderView> {

    public void attachView(SongOrderView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void fetchSongDetail(Song song, int id) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getSongDetail(String.valueOf(song.getSongId())),
                new ResponseCallback<DetailSongEntity>() {
                    @Override
                    public void onSuccess(DetailSongEntity result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.getRes() == null || result.getRes().isEmpty()) {
                            getView().onSongDetailFail(1);
                        } else {
                            getView().onSongDetailSuccess(SongConverter.songEntityToSong(result.getRes().get(0)), id);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onSongDetailFail(code);
                        }
                    }
                });
    }
}
