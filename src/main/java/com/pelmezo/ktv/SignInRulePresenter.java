package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInRuleEntity;
import com.pelmezo.network.response.BaseResponseData;

/**
 * Loads the sign-in rule of the current user ({@code sign_rule}): its cycle, days and K-coins,
 * and whether the sign-in activity runs.
 */
public class SignInRulePresenter extends RxPresenter<OnSignInRuleChangeListener> {

    public void attach(OnSignInRuleChangeListener listener) {
        bind(listener);
    }

    public void loadSignInRule() {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getSignRule(UserInfoManager.getInstance().getUnionId2()),
                new ResponseCallback<BaseResponseData<SignInRuleEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<SignInRuleEntity> result) {
                        if (getView() != null) {
                            getView().onSignInRuleLoaded(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onMessage(code, msg);
                        }
                    }
                });
    }
}
