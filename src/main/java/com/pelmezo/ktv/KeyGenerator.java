package com.pelmezo.ktv;

/**
 * The cache key of an image request.
 */
public interface KeyGenerator {

    String generateKey(String url, String tag);
}
