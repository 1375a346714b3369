package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import java.util.List;

/** An item of an animation that a key path can reach, and whose values a callback can replace. */
public interface BaseMarker {
    /** Adds to accumulator the key paths under this item that match keyPath from depth on. */
    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    <T> void addValueCallback(T property, @Nullable ValueProvider<T> callback);
}
