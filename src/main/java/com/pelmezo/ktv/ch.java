package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface ch {

    /** The charset used to convert the key to bytes. */
    Charset a = Charset.forName("UTF-8");

    void a(@NonNull MessageDigest messageDigest);

    /**
     * Redeclaring equals and hashCode adds no requirement, since Object already implements both
     * and implementers compile without overriding them.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
