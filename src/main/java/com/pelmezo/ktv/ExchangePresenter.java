package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * Redeems an exchange code for VIP days ({@code coupon}); the backend refuses a wrong or used
 * code with its message.
 */
public class ExchangePresenter extends RxPresenter<ExchangeView> {

    public void attach(ExchangeView view) {
        bind(view);
    }

    public void exchange(String macId, String code) {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getCoupon(macId, code),
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (getView() != null) {
                            getView().onExchangeSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onExchangeError(code, msg);
                        }
                    }
                });
    }
}
