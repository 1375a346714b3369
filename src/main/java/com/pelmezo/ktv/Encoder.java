package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.File;

/** Writes data of a kind to a file of the disk cache; true when it was written. */
public interface Encoder<T> {
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
