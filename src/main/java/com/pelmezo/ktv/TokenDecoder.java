package com.pelmezo.ktv;

import android.util.Base64;

/** Decodes the URL-safe base64 payload of an upload token. */
public final class TokenDecoder {
    private TokenDecoder() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
