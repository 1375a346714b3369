package com.pelmezo.ktv;

import com.google.gson.JsonObject;
import com.pelmezo.data.api.entity.LikeAndCollectionSongEntity;
import com.pelmezo.data.api.entity.Song;

/**
 * Likes a song (type 1) or collects the song sheet of the list (type 0) for the logged-in user.
 */
public class CollectHandler extends RxPresenter<CollectView> implements CollectionAddHandler {

    public void attachView(CollectView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    @Override
    public void handle(int type, Song song, TrackingParams params) {
        JsonObject body = new JsonObject();
        if (type == 1) {
            body.addProperty("songid", song.getSongId());
        } else {
            body.addProperty("ssid", params.getPage());
        }
        final int songId = type == 1 ? song.getSongId() : 0;
        subscribe(ApiManager.getInstance().create(KtvApi.class).postLikeCollect(UserInfoManager.getInstance().getUnionId2(),
                String.valueOf(type), HttpRequestBody.create(HttpMediaType.of("application/json; charset=utf-8"), body.toString())),
                new ResponseCallback<LikeAndCollectionSongEntity>() {
                    @Override
                    public void onSuccess(LikeAndCollectionSongEntity result) {
                        if (getView() != null) {
                            getView().onRemoveSuccess(type, songId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onRemoveFailed(code, msg, type);
                        }
                    }
                });
    }
}
