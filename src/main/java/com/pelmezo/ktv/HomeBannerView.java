package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HomeBannerEntity;

import java.util.List;

/**
 * View of {@link BannerPresenter}.
 */
public interface HomeBannerView extends BaseView {

    void onBannersLoaded(List<HomeBannerEntity> banners);

    void onBannersError(int code, String msg);
}
