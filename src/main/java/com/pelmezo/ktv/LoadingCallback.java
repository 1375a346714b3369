package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInResponseEntity;

/**
 * The sign-in page: told the result of the daily sign-in of {@link SignInPresenter}.
 */
public interface LoadingCallback {
    void onSignInResult(SignInResponseEntity response);

    void onSignInError(int code, String message);
}
