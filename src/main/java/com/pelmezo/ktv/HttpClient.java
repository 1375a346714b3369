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

    public HttpClient() {
        this(new HttpClientBuilder().build().client);
    }

    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(client.newBuilder());
    }

    public Call newCall(ClientRequest request) {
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

        public ClientResponse execute() throws IOException {
            return new ClientResponse(call.execute());
        }

        /** Runs on OkHttp's threads; the callback hears the request it answers. */
        public void enqueue(final HttpCallback callback) {
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(new HttpRequest(call.request()), e);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    callback.onResponse(new HttpRequest(call.request()), new ClientResponse(response));
                }
            });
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
            for (okhttp3.Interceptor interceptor : builder.interceptors()) {
                if (interceptor instanceof ApiConfig.ServerInterceptor) {
                    return new HttpClient(builder.build());
                }
            }
            builder.addInterceptor(new ApiConfig.ServerInterceptor());
            return new HttpClient(builder.build());
        }
    }
}
