/*
 * Retrofit service where every call takes a full URL via @Url. The HEAD methods fetch only
 * response headers, such as length, and GET downloads come as plain or RxJava variants.
 * Response<Void> results expose status and headers without a body.
 */
package com.pelmezo.android.stb.util.model;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonHttpService {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileRxPartial(@Url String url, @Header("Range") String range);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFileRx(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @HEAD
    Call<Void> getFileLength(@Url String url);

    @HEAD
    Observable<Response<Void>> getFileLengthRx(@Url String url);

    @GET
    Observable<Response<Void>> getHeadersByGetRx(@Url String url);

    @HEAD
    Call<Void> getHeaders(@Url String url);

    @HEAD
    Observable<Response<Void>> getHeadersRx(@Url String url);

    @POST
    Observable<Response<AvInfo>> getAvInfo(@Url String url);
}
