/*
 * Contract for drawing descriptions that can hand each Source they reference to a callback.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.NonNull;

public interface SourceInfo {

    public interface Consumer {
        void onSource(Source src);
    }

    void forEachSource(@NonNull Consumer consumer);
}
