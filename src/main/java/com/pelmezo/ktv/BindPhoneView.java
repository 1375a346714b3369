package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.BindPhoneEntity;

/**
 * The bind-phone page: told whether binding the phone with its SMS code went through.
 */
public interface BindPhoneView {
    void onBindSuccess(BindPhoneEntity obj);

    void onBindFailed(int code, String msg);
}
