package com.pelmezo.ktv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex: of a text (request signatures, download keys, file names) and of
 * a file's content (download checksums).
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits. */
    public static String hash(String text) {
        MessageDigest digest = md5();
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** MD5 of a file's content read in segments of segmentSize bytes, or null if it can't be read. */
    public static String hashFile(File file, int segmentSize) {
        MessageDigest digest = md5();
        byte[] buffer = new byte[segmentSize];
        try (InputStream in = new FileInputStream(file)) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            KtvLog.logException("HashUtils", "hashFile: " + file, e);
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
