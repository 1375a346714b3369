package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.LikeAndCollectionSongEntity;
import com.pelmezo.data.api.entity.Song;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes back the like of a song (type 1) or the collection of the song sheet (type 0).
 */
public class LikeHandler extends RxPresenter<LikeView> implements CollectionRemoveHandler {

    public void attachView(LikeView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    @Override
    public void handle(int type, Song song, TrackingParams params) {
        Map<String, String> query = new HashMap<>();
        query.put("unionid", UserInfoManager.getInstance().getUnionId2());
        query.put("tp", String.valueOf(type));
        if (type == 1) {
            query.put("songid", String.valueOf(song.getSongId()));
        } else {
            query.put("ssid", params.getPage());
        }
        final int songId = type == 1 ? song.getSongId() : 0;
        subscribe(ApiManager.getInstance().create(KtvApi.class).deleteLikeCollection(query),
                new ResponseCallback<LikeAndCollectionSongEntity>() {
                    @Override
                    public void onSuccess(LikeAndCollectionSongEntity result) {
                        if (getView() != null) {
                            getView().onAddSuccess(type, songId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onAddFailed(code, msg, type);
                        }
                    }
                });
    }
}
