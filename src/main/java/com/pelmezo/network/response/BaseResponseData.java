/*
 * Adds a single typed payload, read from the JSON key data, to the base reply.
 */
package com.pelmezo.network.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseResponseData<T> extends BaseResponse {
    @SerializedName("data")
    public T data;

}
