package com.pelmezo.ktv;

/**
 * A response body under its short name.
 */
public class c32 extends ResponseBody {
    public c32(okhttp3.ResponseBody body) {
        super(body);
    }
}
