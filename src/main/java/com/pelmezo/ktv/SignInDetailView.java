package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInDetailEntity;

/**
 * The K-coin log page: gets a page of the log, or the error.
 */
public interface SignInDetailView {
    void onSignInDetailLoaded(SignInDetailEntity signInDetailEntity);

    void onSignInDetailFailed(int code, String message);
}
