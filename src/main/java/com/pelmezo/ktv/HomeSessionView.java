package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HomeInfoEntity;

/**
 * View of {@link SessionPresenter}: the home page's content, or the error that kept it.
 */
public interface HomeSessionView extends BaseView {

    void onHomeInfoLoaded(HomeInfoEntity homeInfo);

    void onSessionError(int code, String msg);
}
