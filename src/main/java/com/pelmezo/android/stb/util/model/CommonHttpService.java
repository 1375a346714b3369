package com.pelmezo.android.stb.util.model;

import com.pelmezo.ktv.c32;
import com.pelmezo.ktv.gi1;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonHttpService {
    /**
     * The range string goes into the Range header verbatim, e.g. "bytes=100-" to resume.
     */
    @Streaming
    @GET
    gi1<c32> downloadFileRxPartial(@Url String url, @Header("Range") String range);

    @GET
    @Streaming
    gi1<c32> downloadFileRx(@Url String url);

    @GET
    @Streaming
    Call<c32> downloadFile(@Url String url);

    /**
     * The HEAD variants return only headers, so length must be read from the response headers.
     */
    @HEAD
    Call<Void> getFileLength(@Url String url);

    @HEAD
    gi1<Response<Void>> getFileLengthRx(@Url String url);

    @GET
    gi1<Response<Void>> getHeadersByGetRx(@Url String url);

    @HEAD
    Call<Void> getHeaders(@Url String url);

    @HEAD
    gi1<Response<Void>> getHeadersRx(@Url String url);

    @POST
    gi1<Response<AvInfo>> getAvInfo(@Url String url);
}
