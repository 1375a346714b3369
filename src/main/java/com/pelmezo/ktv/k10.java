package com.pelmezo.ktv;

/**
 * A short-name serializer that finishes its set-up once the provider is known.
 */
public interface k10 {
    void b(ou provider) throws yt;
}
