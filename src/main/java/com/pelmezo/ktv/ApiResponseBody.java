package com.pelmezo.ktv;

/**
 * The body of an {@link ApiResponse}.
 */
public class ApiResponseBody extends ResponseBody {
    public ApiResponseBody(okhttp3.ResponseBody body) {
        super(body);
    }
}
