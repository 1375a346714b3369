package com.pelmezo.ktv;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Clock in seconds, and the key suffix derived from two keys. */
public final class TimeSource {
    private TimeSource() {
    }

    public static long currentTime() {
        return System.currentTimeMillis() / 1000;
    }

    /** The MD5 hex of "a:b". */
    public static String encode(String a, String b) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((a + ":" + b).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
