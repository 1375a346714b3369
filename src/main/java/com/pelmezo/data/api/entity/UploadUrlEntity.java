/*
 * Response describing an upload target: up_host, token, file_name, url and expires, added to
 * BaseResponse's own fields. All are kept as raw strings, and expires is not parsed here.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponse;

@Keep
public class UploadUrlEntity extends BaseResponse {
    public String expires;
    public String file_name;
    public String token;
    public String up_host;
    public String url;

    public String getExpires() {
        return expires;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getToken() {
        return token;
    }

    public String getUp_host() {
        return up_host;
    }

    public String getUrl() {
        return url;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUp_host(String up_host) {
        this.up_host = up_host;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
