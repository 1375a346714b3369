package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HomeBannerEntity;
import com.pelmezo.network.response.BaseResponseList;

import java.util.ArrayList;

/**
 * Loads the banners of one show position (0: the home page).
 */
public class BannerPresenter extends RxPresenter<HomeBannerView> {

    public void attachView(HomeBannerView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void requestBanners(int showPosition) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getBanners(showPosition),
                new ResponseCallback<BaseResponseList<HomeBannerEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<HomeBannerEntity> result) {
                        if (getView() != null) {
                            getView().onBannersLoaded(result.data == null ? new ArrayList<>() : result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().onBannersError(code, msg);
                        }
                    }
                });
    }
}
