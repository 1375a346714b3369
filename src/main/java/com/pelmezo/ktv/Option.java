package com.pelmezo.ktv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class Option<T> {


    public interface Updater<T> {
        /**
         * Updates the given MessageDigest with the key bytes and the value.
         *
         * @param keyBytes      A byte array unique for this key.
         * @param value         The value associated with this key (or the default).
         * @param messageDigest The {@link java.security.MessageDigest} to update.
         */
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    /**
     * Creates a new Option that uses the given updater to update the given option name bytes and the
     * given value into the given digest.
     *
     * @see #memory(String)
     * @see #disk(String, Object)
     */
    @NonNull
    public static <T> Option<T> of(
            @NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        return new Option<T>(key, value, updater);
    }

    /**
     * Returns a new Option without a default value whose updater leaves the digest unchanged.
     *
     * @see #disk(String, Object)
     */
    @NonNull
    public static <T> Option<T> memory(@NonNull String key) {
        return new Option<>(key, null /*defaultValue*/, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new Option with the given default value whose updater leaves the digest unchanged.
     *
     * @param <T> The type of the value.
     * @see #memory(String)
     */
    @NonNull
    public static <T> Option<T> disk(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    public final T value;
    public final Updater<T> updater;
    public final String key;

    // Lazily computed bytes of the key.
    public volatile byte[] keyBytes;

    public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.value = value;
        Preconditions.checkNotNull(updater);
        this.updater = updater;
    }

    @NonNull
    public static <T> Updater<T> emptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }

    /**
     * Returns the default value for this option or null.
     */
    @Nullable
    public T getValue() {
        return value;
    }

    @NonNull
    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }
}
