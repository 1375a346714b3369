package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * Reports a problem with the playing song (a feedback of type 1).
 */
public class FeedbackSubmitPresenter extends RxPresenter<FeedbackSubmitCallback> {

    public void attachView(FeedbackSubmitCallback view) {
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
                            getView().onSubmitResult(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onError(code, msg);
                        }
                    }
                });
    }
}
