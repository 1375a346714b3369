package com.pelmezo.ktv;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * Builds the MediaSourceInfo a url is played from, its type picking the player of ThunderMediaPlayer:
 * 8 network stream, 2 karaoke file (.ls), 6 karaoke file with packed lyrics (.kls), 1 audio that may
 * have a background video (.mp3, .wav), 0 any other video file.
 */
public class MediaSourceTypeUtil {

    public static int getTypeFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        int cut = lower.indexOf('?');
        String path = cut >= 0 ? lower.substring(0, cut) : lower;
        if (path.endsWith(".ls")) {
            return 2;
        }
        if (path.endsWith(".kls")) {
            return 6;
        }
        if (path.endsWith(".mp3") || path.endsWith(".wav")) {
            return 1;
        }
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("udp://")
                || lower.startsWith("rtsp://") || lower.startsWith("rtmp://")) {
            return 8;
        }
        return 0;
    }

    public MediaSourceInfo create(String url) {
        return new MediaSourceInfo(url, getTypeFromUrl(url));
    }

    public MediaSourceInfo createFromList(List<String> urls) {
        return createFromLists(urls, null);
    }

    /**
     * The urls are candidates of one song (checked before playing, the first available is played);
     * secondUrls are those of its background video.
     */
    public MediaSourceInfo createFromLists(List<String> urls, List<String> secondUrls) {
        String first = urls == null || urls.isEmpty() ? null : urls.get(0);
        return new MediaSourceInfo(urls, secondUrls, getTypeFromUrl(first));
    }

    public MediaSourceInfo createUdp(int port, String address) {
        return new MediaSourceInfo("udp://@" + address + ":" + port, 8);
    }
}
