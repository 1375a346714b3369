/*
 * Adds a typed list payload, read from the JSON key data, to the base reply.
 */
package com.pelmezo.network.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BaseResponseList<T> extends BaseResponse {
    @SerializedName("data")
    public List<T> data;
}
