package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ReportCommonEntity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.network.response.BaseResponseData;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a user action ({@code user/upload}): act "1" wears the badge whose id is the tid.
 */
public class BadgeWearPresenter extends RxPresenter<BadgeWearView> {

    public void attach(BadgeWearView view) {
        bind(view);
    }

    public void wear(String act, String tid, Song song) {
        Map<String, Object> params = new HashMap<>();
        params.put("unionid", UserInfoManager.getInstance().getUnionId2());
        params.put("act", act);
        params.put("tid", tid);
        if (song != null) {
            params.put("song", song);
        }
        HttpRequestBody body = HttpRequestBody.create(HttpMediaType.Companion.get("application/json; charset=utf-8"), JsonUtils.toJson(params));
        subscribe(ApiManager.getInstance().create(KtvApi.class).uploadUserData(body),
                new ResponseCallback<BaseResponseData<ReportCommonEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<ReportCommonEntity> result) {
                        if (getView() != null) {
                            getView().onWearSuccess(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onWearError(code, msg);
                        }
                    }
                });
    }
}
