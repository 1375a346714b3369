package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.network.response.BaseResponseList;

/**
 * Pages (20 a page) through the songs the logged-in user liked.
 */
public class LikedSongLoader extends RxPresenter<LikedSongView> {

    public void attachView(LikedSongView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void loadLikedSongs(String page) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getLikeCollect(UserInfoManager.getInstance().getUnionId2(), "1", 20, page),
                new ResponseCallback<BaseResponseList<CollectionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<CollectionEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.data == null || result.data.isEmpty()) {
                            getView().onLikedSongsLoadFailed(1, result.message);
                        } else {
                            getView().onLikedSongsLoaded(1, SongConverter.collectionsToSongs(result.data));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onLikedSongsLoadFailed(code, msg);
                        }
                    }
                });
    }
}
