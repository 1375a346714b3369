package com.pelmezo.ktv;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries a request again, up to {@link #MAX_RETRIES} more times, when it fails with an I/O error or
 * a server error (5xx).
 */
public class RetryInterceptor implements Interceptor {
    public static final int MAX_RETRIES = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException failure = null;
        for (int attempt = 0; attempt <= MAX_RETRIES; attempt++) {
            try {
                Response response = chain.proceed(request);
                if (response.code() < 500 || attempt == MAX_RETRIES) {
                    return response;
                }
                response.close();
                KtvLog.warn("RetryInterceptor", "retry " + (attempt + 1) + " after " + response.code() + ": " + request.url());
            } catch (IOException e) {
                failure = e;
                KtvLog.warn("RetryInterceptor", "retry " + (attempt + 1) + " after " + e + ": " + request.url());
            }
        }
        throw failure;
    }
}
