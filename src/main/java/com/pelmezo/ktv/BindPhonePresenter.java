package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.BindPhoneEntity;
import com.pelmezo.network.response.BaseResponseData;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone to the device's user with the SMS code sent to it ({@code phone/bind} POST).
 */
public class BindPhonePresenter extends RxPresenter<BindPhoneView> {

    public void bindPhone(String macId, String phone, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mac_id", macId);
        params.put("phone", phone);
        params.put("code", code);
        subscribe(ApiManager.getInstance().create(KtvApi.class).bindPhone(params),
                new ResponseCallback<BaseResponseData<BindPhoneEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<BindPhoneEntity> result) {
                        if (getView() != null) {
                            getView().onBindSuccess(result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onBindFailed(code, msg);
                        }
                    }
                });
    }
}
