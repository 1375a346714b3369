package com.pelmezo.ktv;

import java.io.IOException;

/**
 * The interceptor chain (okhttp3.Interceptor.Chain) seen by a {@link RequestInterceptor}.
 */
public final class RequestChain {
    public final okhttp3.Interceptor.Chain chain;

    public RequestChain(okhttp3.Interceptor.Chain chain) {
        this.chain = chain;
    }

    public ClientRequest request() {
        return new ClientRequest(chain.request());
    }

    public ClientResponse proceed(ClientRequest request) throws IOException {
        return new ClientResponse(chain.proceed(request.request));
    }
}
