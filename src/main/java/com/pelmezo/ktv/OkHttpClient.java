package com.pelmezo.ktv;

import java.util.concurrent.TimeUnit;

/**
 * The HTTP client builder under the short names HttpDownloadHelper calls: d sets the connect
 * timeout, O the read timeout, a adds an interceptor, buildOkHttpClient builds the okhttp3 client
 * Retrofit takes (ending in {@link ApiConfig.ServerInterceptor}, as every client of
 * {@link HttpClient}).
 */
public final class OkHttpClient {

    private OkHttpClient() {
    }

    public static class Builder extends HttpClient.HttpClientBuilder {
        public Builder d(long timeout, TimeUnit unit) {
            connectTimeout(timeout, unit);
            return this;
        }

        public Builder O(long timeout, TimeUnit unit) {
            readTimeout(timeout, unit);
            return this;
        }

        public Builder a(okhttp3.Interceptor interceptor) {
            addInterceptor(interceptor);
            return this;
        }

        public okhttp3.OkHttpClient buildOkHttpClient() {
            return build().client;
        }
    }
}
