package com.pelmezo.ktv;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services of the backend ({@link KtvApi}) at {@link ApiConfig#getBaseUrl()}
 * and holds the HTTP client they share.
 */
public final class ApiManager {
    public static volatile ApiManager instance;

    public final ApiHttpClient httpClient;
    public final Retrofit retrofit;

    public ApiManager() {
        httpClient = new ApiHttpClient(new HttpClient.HttpClientBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HostRoutingInterceptor())
                .build().client);
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .client(httpClient.client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ApiObservable.Factory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T getService(Class<T> service) {
        return create(service);
    }

    public <T> T getApi(Class<T> service) {
        return create(service);
    }

    public ApiHttpClient getHttpClient() {
        return httpClient;
    }
}
