package com.pelmezo.ktv;

import com.google.gson.JsonObject;
import com.pelmezo.network.response.BaseResponse;

import io.reactivex.Observable;

/**
 * Sends a feedback: type 1 is a problem with a song (its id, name and singer given), type 2 a
 * missing song or singer (content names it).
 */
public class FeedbackPresenter extends RxPresenter<FeedbackView> {

    public void attachView(FeedbackView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    static Observable<BaseResponse> post(String unionId, String nickName, int type, String songId,
                                         String songName, String singerName, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("unionid", unionId);
        body.addProperty("nickname", nickName);
        body.addProperty("type", type);
        body.addProperty("songid", songId);
        body.addProperty("songname", songName);
        body.addProperty("singername", singerName);
        body.addProperty("content", content);
        return ApiManager.getInstance().create(KtvApi.class)
                .postFeedback(HttpRequestBody.create(HttpMediaType.of("application/json; charset=utf-8"), body.toString()));
    }

    public void submitFeedback(String unionId, String nickName, int type, String songId,
                               String songName, String singerName, String content) {
        subscribe(post(unionId, nickName, type, songId, songName, singerName, content), new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (getView() != null) {
                    getView().onFeedbackSubmitted(result);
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
