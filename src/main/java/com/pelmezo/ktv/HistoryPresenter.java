package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.network.response.BaseResponseList;

/**
 * The personal centre's often-sung songs ({@code often-sing}) of the logged-in user, a page at a
 * time, for the often-sung tile.
 */
public class HistoryPresenter extends RxPresenter<OftenSingView> {

    public void attach(OftenSingView view) {
        bind(view);
    }

    public void release() {
        detach();
    }

    public void loadPage(String page) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getOftenSing(UserInfoManager.getInstance().getUnionId2(),
                        PageInfo.pageSize, page),
                new ResponseCallback<BaseResponseList<CollectionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<CollectionEntity> result) {
                        if (getView() != null) {
                            getView().onOftenSingLoaded(result.data == null ? null : SongConverter.collectionsToSongs(result.data));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onOftenSingError(code, msg);
                        }
                    }
                });
    }
}
