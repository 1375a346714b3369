package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.network.response.BaseResponseList;

/**
 * Pages (20 a page) through the songs the logged-in user sings most.
 */
public class OftenSungSongLoader extends RxPresenter<OftenSungSongView> {

    public void attachView(OftenSungSongView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void loadOftenSungSongs(String page) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getOftenSing(UserInfoManager.getInstance().getUnionId2(), 20, page),
                new ResponseCallback<BaseResponseList<CollectionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<CollectionEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.data == null || result.data.isEmpty()) {
                            getView().onOftenSungSongsLoadFailed(1, result.message);
                        } else {
                            getView().onSongsLoadedWithCollections(SongConverter.collectionsToSongs(result.data), result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onOftenSungSongsLoadFailed(code, msg);
                        }
                    }
                });
    }
}
