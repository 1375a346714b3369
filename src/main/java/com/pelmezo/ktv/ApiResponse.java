package com.pelmezo.ktv;

/**
 * The answer to an {@link ApiHttpClient} call.
 */
public class ApiResponse extends ClientResponse {
    public ApiResponse(okhttp3.Response response) {
        super(response);
    }

    /** The body, or null when there is none. */
    public ApiResponseBody body() {
        return response.body() == null ? null : new ApiResponseBody(response.body());
    }
}
