/*
 * Base Gson model for server replies: code and message accept several JSON key names, and
 * isSuccess counts 0 or 200 as success.
 */
package com.pelmezo.network.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BaseResponse {
    @SerializedName(value = "errcode", alternate = "code")
    public int code;
    @SerializedName(value = "message", alternate = {"errmsg", "msg"})
    public String message;

    public boolean isSuccess() {
        return code == 0 || code == 200;
    }

}
