/*
 * Fetches the current user's coupon exchange history and hands either the list or the failure code
 * and message to the attached view.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ExchangeRecordEntity;

import java.util.List;

public class ExchangeRecordPresenter extends ExchangeRecordBasePresenter<ExchangeRecordView> {
    public void loadExchangeRecords(){
        // The view is read once here, so the callbacks report to whichever view was attached when
        // the request started; a null view makes both outcomes silent.
        final ExchangeRecordView view = getView();
        addSubscription(ApiManager.getInstance().create(KtvApi.class).getCouponHistory(UserInfoManager.getInstance().getUnionId2()), new ListResultCallback<ExchangeRecordEntity>() {

            @Override
            public void onFailure(int code, String message) {
                if (view != null){
                    view.onLoadError(code, message);
                }
            }

            @Override
            public void onSuccess(List<ExchangeRecordEntity> record) {
                if (view != null){
                    view.onRecordsLoaded(record);
                }
            }
        });
    }
}
