package com.pelmezo.ktv;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * An HTTP client under its short name, with its builder.
 */
public class ApiHttpClient extends HttpClient {
    public ApiHttpClient(OkHttpClient client) {
        super(client);
    }

    public Call2 a(ApiRequest request) {
        return new Call2(client.newCall(request.request));
    }

    /** One request ready to run; its answer is a {@link ApiResponse}. */
    public static class Call2 extends HttpClient.Call {
        public Call2(okhttp3.Call call) {
            super(call);
        }

        @Override
        public ApiResponse execute() throws IOException {
            return new ApiResponse(call.execute());
        }
    }

    public static class a extends HttpClient.HttpClientBuilder {
        /** Whether redirects are followed. */
        public a h(boolean follow) {
            builder.followRedirects(follow);
            return this;
        }

        public a a(okhttp3.Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public ApiHttpClient b() {
            return new ApiHttpClient(build().client);
        }
    }
}
