package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.network.response.BaseResponseList;

/**
 * The personal centre's liked songs ({@code like-collect}, type 1) of the logged-in user, first
 * page, for the liked tile.
 */
public class LocalSongPresenter extends RxPresenter<LikeSongsView> {

    public void attach(LikeSongsView view) {
        bind(view);
    }

    public void release() {
        detach();
    }

    public void load() {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getLikeCollect(UserInfoManager.getInstance().getUnionId2(),
                        "1", PageInfo.pageSize, String.valueOf(new PageInfo().currentPage())),
                new ResponseCallback<BaseResponseList<CollectionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<CollectionEntity> result) {
                        if (getView() != null) {
                            getView().onLikeSongsLoaded(result.data == null ? null : SongConverter.collectionsToSongs(result.data), result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onLikeSongsError(code, msg);
                        }
                    }
                });
    }
}
