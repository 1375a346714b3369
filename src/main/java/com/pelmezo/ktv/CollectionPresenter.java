package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.CollectionEntity;
import com.pelmezo.data.local.bean.PageInfo;
import com.pelmezo.network.response.BaseResponseList;

/**
 * The song sheets the logged-in user collected ({@code like-collect}, type 0), a page at a time:
 * a page with sheets goes to showSongsAndCollections, an empty page or an error to onStatus.
 */
public class CollectionPresenter extends RxPresenter<SongListView> {

    public void attach(SongListView view) {
        bind(view);
    }

    public void release() {
        detach();
    }

    public void loadPage(String page) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getLikeCollect(UserInfoManager.getInstance().getUnionId2(),
                        "0", PageInfo.pageSize, page),
                new ResponseCallback<BaseResponseList<CollectionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<CollectionEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.data == null || result.data.isEmpty()) {
                            getView().onStatus(1, result.message);
                        } else {
                            getView().showSongsAndCollections(null, result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onStatus(code, msg);
                        }
                    }
                });
    }
}
