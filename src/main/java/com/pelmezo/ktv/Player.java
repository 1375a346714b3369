package com.pelmezo.ktv;

import android.content.Context;

/**
 * Media-button session tied to the app's foreground state: a opens it when an activity starts,
 * b closes it when the app goes to the background.
 */
public interface Player {

    void a(Context context);

    void b(Context context);
}
