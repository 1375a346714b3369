package com.pelmezo.ktv;

import android.content.Context;

/** The application context for the upload library's settings. */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
