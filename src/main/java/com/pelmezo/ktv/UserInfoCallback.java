package com.pelmezo.ktv;

import com.pelmezo.network.response.BaseResponse;

/**
 * Result of a {@link LoginApi} call (logout).
 */
public interface UserInfoCallback {
    void onLoginSuccess(BaseResponse response);

    void onLoginFailure(int code, String message);
}
