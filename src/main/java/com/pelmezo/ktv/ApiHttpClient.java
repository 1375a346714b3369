package com.pelmezo.ktv;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * An HTTP client whose calls are answered with an {@link ApiResponse}, with its builder.
 */
public class ApiHttpClient extends HttpClient {
    public ApiHttpClient(OkHttpClient client) {
        super(client);
    }

    public ApiCall newCall(ApiRequest request) {
        return new ApiCall(client.newCall(request.request));
    }

    /** One request ready to run; its answer is an {@link ApiResponse}. */
    public static class ApiCall extends HttpClient.Call {
        public ApiCall(okhttp3.Call call) {
            super(call);
        }

        @Override
        public ApiResponse execute() throws IOException {
            return new ApiResponse(call.execute());
        }
    }

    public static class Builder extends HttpClient.HttpClientBuilder {
        /** Whether redirects are followed. */
        public Builder followRedirects(boolean follow) {
            builder.followRedirects(follow);
            return this;
        }

        public Builder addInterceptor(okhttp3.Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public ApiHttpClient buildApiClient() {
            return new ApiHttpClient(build().client);
        }
    }
}
