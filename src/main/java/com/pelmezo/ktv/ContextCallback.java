/*
 * Deprecated callback through which an implementer receives a Context and an ImageLoaderBuilder.
 */
package com.pelmezo.ktv;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface ContextCallback {
    /**
     * Provide {@link Context} to instance.
     */
    void bindContext(@NonNull Context context, @NonNull ImageLoaderBuilder builder);
}
