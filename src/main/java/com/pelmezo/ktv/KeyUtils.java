package com.pelmezo.ktv;

/**
 * Holds two key caches and helpers to build and match keys.
 */
public class KeyUtils {

    public static final TimedKeyCache PRIMARY = new TimedKeyCache();
    public static final TimedKeyCache SECONDARY = new TimedKeyCache();

    /**
     * Formats a key as {@code key-suffix}, where the suffix is derived from both arguments.
     *
     * @param key
     * @param defKey
     * @return
     */
    public static String formatKey(String key, String defKey) {
        return String.format("%s-%s", key, TimeSource.encode(defKey, key));
    }

    /**
     * Returns the secondary cache.
     *
     * @return The {@link TimedKeyCache}.
     */
    public static TimedKeyCache getSecondary() {
        return SECONDARY;
    }

    /**
     * Returns the primary cache.
     *
     * @return The {@link TimedKeyCache}.
     */
    public static TimedKeyCache getPrimary() {
        return PRIMARY;
    }

    /**
     * Determines whether the provided key is accepted by any of the provided caches.
     *
     * @param key         The key to match.
     * @param validations The caches to check against.
     * @return True for a null or empty key, or if one or more of the caches accepted the key; false otherwise.
     */
    public static boolean matchesAny(String key, TimedKeyCache[] validations) {
        if (key == null || key.length() == 0) {
            return true; // A null or empty key always matches.
        }

        if (validations == null || validations.length == 0) {
            return false;
        }

        boolean b = false;
        for (TimedKeyCache validation : validations) {
            b = validation.isValid(key);
            if (b) {
                break;
            }
        }

        return b;
    }
}
