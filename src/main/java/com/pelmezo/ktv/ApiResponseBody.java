package com.pelmezo.ktv;

/**
 * A response body under its short name.
 */
public class ApiResponseBody extends ResponseBody {
    public ApiResponseBody(okhttp3.ResponseBody body) {
        super(body);
    }
}
