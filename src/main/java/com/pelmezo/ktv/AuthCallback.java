package com.pelmezo.ktv;

/** Told the result of checking a token and finding its upload region: 0 for usable, -1 if not. */
public interface AuthCallback {
    void onResult(int status, ConfigContext context, MediaGroup metrics);
}
