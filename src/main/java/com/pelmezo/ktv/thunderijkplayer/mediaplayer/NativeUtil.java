/*
 * Singleton entry point for one native call that fetches data for a URL and request category
 * through a given player and returns the response.
 */
package com.pelmezo.ktv.thunderijkplayer.mediaplayer;

import com.pelmezo.ktv.common.biz.bean.ThunderResponse;

public class NativeUtil {

    public ThunderResponse getData(ThunderMediaPlayer ijkMediaPlayer, String requestCategory, String url) {
        // A buffer of 2048 bytes (1024 * 2) is passed to native code, and getData does not read it
        // afterwards.
        byte[] headerData = new byte[1024 * 2];
        ThunderResponse resp = nativeGetData(ijkMediaPlayer, requestCategory, url, headerData);
        return resp;
    }

    public NativeUtil() {}

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used. The field is public and not final, so other
         * code can replace the instance.
         */
        public static NativeUtil instance = new NativeUtil();

        public static NativeUtil get() {
            return instance;
        }
    }

    public static NativeUtil getInstance() {
        return InstanceHolder.get();
    }

    public final native ThunderResponse nativeGetData(ThunderMediaPlayer ijkMediaPlayer, String requestCategory, String url, byte[] headerData);

}
