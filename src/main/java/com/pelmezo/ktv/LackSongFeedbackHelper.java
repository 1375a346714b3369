package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * Reports a song missing from the search results (a feedback of type 2).
 */
public class LackSongFeedbackHelper extends RxPresenter<LackSongFeedbackView> {

    public void attachView(LackSongFeedbackView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void submitFeedback(String unionId, String nickName, int type, String songId,
                               String songName, String singerName, String content) {
        subscribe(FeedbackPresenter.post(unionId, nickName, type, songId, songName, singerName, content),
                new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (getView() != null) {
                            getView().onFeedbackSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onFeedbackFailed(code, msg);
                        }
                    }
                });
    }
}
