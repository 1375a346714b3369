package com.pelmezo.ktv;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Where the backend is. The system property {@value #SERVER_PROPERTY} (e.g.
 * "http://127.0.0.1:8080/") names a server that stands in for the backend and for every other
 * "*.example" host the app calls; without it the addresses named in the code are used.
 */
public final class ApiConfig {
    public static final String SERVER_PROPERTY = "carplay.server";
    public static final String DEFAULT_BASE_URL = "http://coupon.stage.example/";

    public ApiConfig() {
    }

    /** The server set by {@value #SERVER_PROPERTY}, or null. */
    public static HttpUrl getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? null : HttpUrl.parse(server);
    }

    /**
     * Base URL of the REST calls, ending in "/". A server set by {@value #SERVER_PROPERTY} takes
     * its place through {@link ServerInterceptor}.
     */
    public static String getBaseUrl() {
        return DEFAULT_BASE_URL;
    }

    /**
     * Sends requests for "*.example" hosts to the server of {@value #SERVER_PROPERTY}, keeping path
     * and query. It runs last among a client's interceptors, after any host routing.
     */
    public static final class ServerInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl server = getServer();
            if (server != null && request.url().host().endsWith(".example")) {
                HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
