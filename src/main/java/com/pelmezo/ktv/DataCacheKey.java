/*
 * Combines a source key and a signature into one cache key. The digest feeds the source key and
 * then the signature into the same MessageDigest, and equality needs both parts to match.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A cache key that combines a source key and a signature.
 */
public final class DataCacheKey implements CacheKey {
    public final CacheKey sourceKey;
    public final CacheKey signature;

    public DataCacheKey(CacheKey sourceKey, CacheKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The order is part of the key: swapping the two parts writes the bytes in a different
        // order and changes the digest.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        // The hash mixes the two part hashes with 31, so swapping the parts usually changes the
        // result.
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
