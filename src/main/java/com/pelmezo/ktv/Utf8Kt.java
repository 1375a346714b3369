/*
 * Converts between strings and byte arrays using UTF-8 in both directions, checking arguments for
 * null before encoding or decoding.
 */
package com.pelmezo.ktv;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public final class Utf8Kt {
    @NotNull
    public static final byte[] asUtf8ToByteArray(@NotNull String $this$asUtf8ToByteArray) {
        Intrinsics.checkNotNullParameter($this$asUtf8ToByteArray, "$this$asUtf8ToByteArray");
        byte[] bytes = $this$asUtf8ToByteArray.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @NotNull
    public static final String toUtf8String(@NotNull byte[] $this$toUtf8String) {
        Intrinsics.checkNotNullParameter($this$toUtf8String, "$this$toUtf8String");
        Charset charset = Charsets.UTF_8;
        // Malformed byte sequences are replaced with the replacement character rather than raising
        // an error, as this String constructor does.
        return new String($this$toUtf8String, charset);
    }
}
