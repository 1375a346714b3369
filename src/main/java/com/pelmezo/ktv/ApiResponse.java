package com.pelmezo.ktv;

/**
 * The answer to an {@link ApiHttpClient} call.
 */
public class ApiResponse extends ClientResponse {
    public ApiResponse(okhttp3.Response response) {
        super(response);
    }

    public boolean K() {
        return isSuccessful();
    }

    public int t() {
        return code();
    }

    public String O() {
        return message();
    }

    public String C(String name) {
        return header(name);
    }

    /** The body, or null when there is none. */
    public ApiResponseBody body() {
        return response.body() == null ? null : new ApiResponseBody(response.body());
    }
}
