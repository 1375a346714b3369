package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * View of {@link LackSongFeedbackHelper}.
 */
public interface LackSongFeedbackView extends BaseView {

    void onFeedbackSuccess(BaseResponse response);

    void onFeedbackFailed(int code, String message);
}
