package com.pelmezo.ktv;

import android.content.Context;

/**
 * Follows the car's reverse gear while registered.
 */
public interface CarAsternListener {

    void registerListener(Context context);

    void unregisterListener(Context context);
}
