/*
 * Sends a sign-in request and passes the outcome to the current loading callback. The JSON body
 * carries the app source and the user's union id, and failures go through the base callback
 * handling before they are forwarded.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInResponseEntity;

import java.util.HashMap;
import java.util.Map;

public class SignInPresenter extends SignInBaseController {

    public void requestSignIn() {
        // Read once, so replies go to the callback present when the request was made; a null
        // callback drops the result.
        LoadingCallback loadingCallback = getCallback();
        Map<String, String> params = new HashMap<>();
        params.put("_src", AppConfig.getSource());
        params.put("unionid", UserInfoManager.getInstance().getUnionId2());
        String jsonparams = JsonUtils.toJson(params);
        RequestBody body = RequestBody.Companion.create(jsonparams, MediaType.Companion.get("application/json; charset=utf-8"));
        subscribe(ApiManager.getInstance().create(KtvApi.class).postSignIn(body),
                new SimpleApiCallback<SignInResponseEntity>() {
                    @Override
                    public void onFailure(int code, String message) {
                        // Runs the base failure handling before forwarding the code and message.
                        super.onFailure(code, message);
                        if (loadingCallback != null) {
                            loadingCallback.onSignInError(code, message);
                        }
                    }

                    @Override
                    public void onSuccess(SignInResponseEntity entity) {
                        if (loadingCallback != null) {
                            loadingCallback.onSignInResult(entity);
                        }
                    }
                });
    }

}
