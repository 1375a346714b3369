package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.PassRankInfoEntity;
import com.pelmezo.network.response.BaseResponseData;

/**
 * Loads the pass leaderboard ({@code k_song_pass/rank}) with the user's own row.
 */
public class PassRankPresenter extends RxPresenter<PassRankView> {

    public void attachView(PassRankView view) {
        bind(view);
    }

    public void execute() {
        subscribe(ApiManager.getInstance().create(KtvApi.class)
                        .getKSongPassRank(UserInfoManager.getInstance().getUnionId2()),
                new ResponseCallback<BaseResponseData<PassRankInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<PassRankInfoEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRankInfoLoaded(result.data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().onRankInfoFailed(code, msg);
                        }
                    }
                });
    }
}
