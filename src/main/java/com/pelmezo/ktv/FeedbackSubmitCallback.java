package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * View of {@link FeedbackSubmitPresenter}.
 */
public interface FeedbackSubmitCallback extends BaseView {

    void onSubmitResult(BaseResponse response);

    void onError(int code, String message);
}
