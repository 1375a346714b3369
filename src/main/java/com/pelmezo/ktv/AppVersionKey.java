package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/** A cache key made from one object (a model, or the app's version), compared by its equals. */
public final class AppVersionKey implements CacheKey {
    public final Object object;

    public AppVersionKey(@NonNull Object object) {
        this.object = com.bumptech.glide.util.Preconditions.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppVersionKey && object.equals(((AppVersionKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public String toString() {
        return "AppVersionKey{object=" + object + '}';
    }
}
