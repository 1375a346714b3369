package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.BaseSongResponseList;
import com.pelmezo.data.api.entity.SongEntity;

import java.util.ArrayList;

/**
 * Pages (20 a page) through the songs of a song sheet or chart.
 */
public class PlaylistSongLoader extends RxPresenter<PlaylistSongView> {
    public static final String STP_SONG_LIST = "songlist";

    public void attachView(PlaylistSongView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void loadPlaylistSongs(String sheetId, int page) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getInnerSongs(STP_SONG_LIST, sheetId, 20, page),
                new ResponseCallback<BaseSongResponseList<SongEntity>>() {
                    @Override
                    public void onSuccess(BaseSongResponseList<SongEntity> result) {
                        if (getView() != null) {
                            getView().onSongsLoadedWithKey(sheetId, SongConverter.songEntitiesToSongs(
                                    result.data == null ? new ArrayList<>() : result.data));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onPlaylistLoadFailed(code, msg);
                        }
                    }
                });
    }
}
