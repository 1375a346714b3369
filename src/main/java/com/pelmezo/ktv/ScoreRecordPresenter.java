package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ScoreRecordEntity;
import com.pelmezo.network.response.BaseResponseList;

/**
 * Loads a user's score records ("sing/rank") for the score records page.
 */
public class ScoreRecordPresenter extends RxPresenter<ScoreRecordView> {

    public void attachView(ScoreRecordView view) {
        bind(view);
    }

    public void release() {
        detach();
    }

    public void loadRecords(String unionId) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getSingRank(unionId),
                new ResponseCallback<BaseResponseList<ScoreRecordEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseList<ScoreRecordEntity> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (result.data != null && result.data.isEmpty()) {
                            getView().onScoreRecordError();
                        } else {
                            getView().onScoreRecordLoaded(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onScoreRecordError();
                        }
                    }
                });
    }
}
