package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.network.response.BaseResponseData;

/**
 * The worker of the pass level list: each execute loads {@code k_song_pass} for the user and
 * hands the levels or the error to the view.
 */
public class PassListPresenter extends KtvWorker {
    public final RxPresenter<PassListView> presenter = new RxPresenter<>();

    public void attachView(PassListView view) {
        presenter.bind(view);
    }

    public void detachView() {
        presenter.detach();
    }

    @Override
    public void execute() {
        presenter.subscribe(ApiManager.getInstance().create(KtvApi.class)
                        .getKSongPass(UserInfoManager.getInstance().getUnionId2()),
                new ResponseCallback<BaseResponseData<PassInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<PassInfoEntity> result) {
                        PassListView view = presenter.getView();
                        if (view == null) {
                            return;
                        }
                        view.onPassInfoLoaded(result.data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (presenter.getView() != null) {
                            presenter.getView().onPassInfoFailed(code, msg);
                        }
                    }
                });
    }
}
