package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.network.response.BaseResponseData;

/**
 * Loads the home page (shortcuts, banner flag, display sections) for the user and the song
 * session of this machine.
 */
public class SessionPresenter extends RxPresenter<HomeSessionView> {

    public void attachView(HomeSessionView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void loadWithSession(String sessionId) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getHomeInfo(UserInfoManager.getInstance().getUnionId2(), sessionId),
                new ResponseCallback<BaseResponseData<HomeInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<HomeInfoEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.data == null) {
                            getView().onSessionError(result.code, result.message);
                        } else {
                            getView().onHomeInfoLoaded(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onSessionError(code, msg);
                        }
                    }
                });
    }
}
