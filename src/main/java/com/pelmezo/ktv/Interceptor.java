package com.pelmezo.ktv;

import java.io.IOException;

/**
 * An interceptor written against {@link Request} and {@link Response}; it runs in an OkHttp
 * client's chain.
 */
public interface Interceptor extends okhttp3.Interceptor {
    Response intercept(Chain chain) throws IOException;

    @Override
    default okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        return intercept(new Chain(chain)).response;
    }

    /** The interceptor chain (okhttp3.Interceptor.Chain). */
    final class Chain {
        public final okhttp3.Interceptor.Chain chain;

        public Chain(okhttp3.Interceptor.Chain chain) {
            this.chain = chain;
        }

        public Request request() {
            return new Request(chain.request());
        }

        public Response proceed(Request request) throws IOException {
            return new Response(chain.proceed(request.request));
        }
    }
}
