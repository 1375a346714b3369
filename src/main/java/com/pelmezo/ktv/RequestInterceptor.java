package com.pelmezo.ktv;

import java.io.IOException;

/**
 * An interceptor written against {@link RequestChain}; it runs in an OkHttp client's chain.
 */
public interface RequestInterceptor extends okhttp3.Interceptor {
    ClientResponse intercept(RequestChain chain) throws IOException;

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return intercept(new RequestChain(chain)).response;
    }
}
