package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInEntity;

/**
 * The sign-in page: gets the sign-in progress of {@link SignInDataPresenter}, or its error.
 */
public interface SignInCallback {
    void onSignInInfoLoaded(SignInEntity result);

    void onLoadError(int code, String message);
}
