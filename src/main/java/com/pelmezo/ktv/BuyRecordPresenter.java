/*
 * Fetches one page of the user's VIP purchase log through KtvApi, 20 records per page, and
 * forwards the outcome to the view: the record list on success, or the error code and message on
 * failure.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.BuyRecordEntity;

import java.util.List;

public class BuyRecordPresenter extends ExchangeRecordBasePresenter<BuyRecordView> {

    public void loadBuyRecords(int page) {
        // The view is read once before the request, so both callbacks report to the view that was
        // attached at call time and do nothing if it was null.
        final BuyRecordView view = getView();
        addSubscription(ApiManager.getInstance()
                .create(KtvApi.class)
                .getVipLog(UserInfoManager.getInstance().getUnionId2(), 20, page), new ApiCallback<BuyRecordEntity>() {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (null != view) {
                    view.onLoadError(code, msg);
                }
            }

            @Override
            public void onListSuccess(List<BuyRecordEntity> data) {
                if (null != view) {
                    view.onRecordsLoaded(data);
                }
            }
        });
    }
}
