/*
 * Returns a DownloadInfo built from whatever code, message and URL were last set, ignoring the
 * requested media id. One shared instance is created through the Holder class, and its chained
 * setters change that state for every caller.
 */
package com.pelmezo.ktv.player.download;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

public class DummyDownloadApiImpl implements IDownloadApi {
    public static class Holder {
        public static DummyDownloadApiImpl instance = new DummyDownloadApiImpl();
    }

    public static DummyDownloadApiImpl getInstance() {
        return Holder.instance;
    }

    private DummyDownloadApiImpl() {

    }

    public String mUrl;
    public int mCode;
    public String mMsg;

    public DummyDownloadApiImpl setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public DummyDownloadApiImpl setCode(int code) {
        this.mCode = code;
        return this;
    }

    public DummyDownloadApiImpl setMsg(String msg) {
        this.mMsg = msg;
        return this;
    }

    @Override
    public DownloadInfo getDownloadInfo(String mediaId) {
        // Builds a new object on each call; before any setter runs, it carries code 0 and a null
        // message and URL.
        return new DownloadInfo(mCode, mMsg, mUrl);
    }


}
