package com.pelmezo.ktv.thunderijkplayer.mediaplayer.download;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Download info of a song as the download-info server answers it: code 200 and the real url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DownloadInfo {
    public int code;
    public String msg;
    public String url;

    public DownloadInfo() {
    }

    public DownloadInfo(int code, String msg, String url) {
        this.code = code;
        this.msg = msg;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
