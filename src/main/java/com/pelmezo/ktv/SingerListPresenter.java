package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SingerEntity;
import com.pelmezo.network.response.BaseResponseList;

/**
 * Pages (20 a page) through the singers of one star category.
 */
public class SingerListPresenter extends RxPresenter<SingerListView> {

    public void attachView(SingerListView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void requestSingers(int page, String category) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getDetailClass(20, page, category),
                new ResponseCallback<BaseResponseList<SingerEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<SingerEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.data == null || result.data.isEmpty()) {
                            getView().onSingerListFailed(1);
                        } else {
                            getView().onSingerListLoaded(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().onSingerListFailed(code);
                        }
                    }
                });
    }
}
