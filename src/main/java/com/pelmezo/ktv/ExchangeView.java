package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * The exchange page: the user shown, and the result of redeeming an exchange code.
 */
public interface ExchangeView {
    void refreshUserView();

    void onExchangeSuccess(BaseResponse response);

    void onExchangeError(int code, String errMsg);
}
