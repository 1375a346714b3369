package com.pelmezo.ktv;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * An HTTP client (okhttp3.OkHttpClient). Every client built here ends its chain with
 * {@link ApiConfig.ServerInterceptor}.
 */
public class HttpClient {
    public final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(HttpRequest2 request) {
        return new Call(client.newCall(request.request));
    }

    public Dispatcher dispatcher() {
        return client.dispatcher();
    }

    public ConnectionPool connectionPool() {
        return client.connectionPool();
    }

    /** One request ready to run. */
    public static class Call {
        public final okhttp3.Call call;

        public Call(okhttp3.Call call) {
            this.call = call;
        }

        public HttpResponse2 execute() throws IOException {
            return new HttpResponse2(call.execute());
        }

        public void cancel() {
            call.cancel();
        }
    }

    public static class HttpClientBuilder {
        public final OkHttpClient.Builder builder;

        public HttpClientBuilder() {
            this(new OkHttpClient.Builder());
        }

        public HttpClientBuilder(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public HttpClientBuilder addInterceptor(okhttp3.Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public HttpClient build() {
            builder.addInterceptor(new ApiConfig.ServerInterceptor());
            return new HttpClient(builder.build());
        }
    }
}
