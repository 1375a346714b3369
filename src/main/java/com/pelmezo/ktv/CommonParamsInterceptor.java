package com.pelmezo.ktv;

import android.os.Build;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's common query parameters (source "_src", model "_m") to backend requests that
 * lack them; other hosts (the video servers) get their URLs unchanged.
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl base = HttpUrl.parse(ApiConfig.getBaseUrl());
        if (base == null || !base.host().equals(url.host())) {
            return chain.proceed(request);
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (url.queryParameter("_src") == null) {
            builder.addQueryParameter("_src", AppConfig.getSource());
        }
        if (url.queryParameter("_m") == null) {
            builder.addQueryParameter("_m", Build.MODEL);
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
