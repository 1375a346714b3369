package com.pelmezo.ktv;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL, and its answer's code and time.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        KtvLog.info("LoggingInterceptor", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        KtvLog.info("LoggingInterceptor", "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1_000_000 + " ms)");
        return response;
    }
}
