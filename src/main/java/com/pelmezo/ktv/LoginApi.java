package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The account calls of the backend: logout ({@code user/offline}); the result goes to the
 * listener.
 */
public class LoginApi {
    public UserInfoCallback listener;

    public void setListener(UserInfoCallback listener) {
        this.listener = listener;
    }

    public void logout(String macId, String unionId) {
        Map<String, String> params = new HashMap<>();
        params.put("mac_id", macId);
        params.put("unionid", unionId);
        HttpRequestBody body = HttpRequestBody.create(HttpMediaType.Companion.get("application/json; charset=utf-8"), JsonUtils.toJson(params));
        ApiManager.getInstance().create(KtvApi.class).postUserOffline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (listener != null) {
                            listener.onLoginSuccess(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (listener != null) {
                            listener.onLoginFailure(code, msg);
                        }
                    }
                });
    }
}
