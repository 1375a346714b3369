package com.pelmezo.ktv;

import android.content.Context;

/**
 * Media-button session tied to the app's foreground state: openSession opens it when an activity
 * starts, closeSession closes it when the app goes to the background.
 */
public interface Player {

    void openSession(Context context);

    void closeSession(Context context);
}
