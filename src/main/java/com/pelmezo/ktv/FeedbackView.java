package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * View of {@link FeedbackPresenter}.
 */
public interface FeedbackView extends BaseView {

    void onFeedbackSubmitted(BaseResponse response);

    void onFeedbackFailed(int code, String message);
}
