/*
 * Declares init with a Context, plus reset and release, for implementers.
 */
package com.pelmezo.ktv;

import android.content.Context;

public interface PlayerLifecycle {

    void init(Context context);

    void reset();

    void release();
}
