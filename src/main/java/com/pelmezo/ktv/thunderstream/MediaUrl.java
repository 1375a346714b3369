/*
 * Classifies a location string by its prefix and attaches a MediaSource that can read it. HTTP and
 * UDP URLs get network sources, anything else is read as a file, and each is wrapped in
 * DecryptMediaIo. The InputStream constructor keeps the default anonymous source, which reads
 * straight from the given stream. Callers get the reader through getSource and an identity through
 * getKey, and clearSource drops the reader.
 */
package com.pelmezo.ktv.thunderstream;

import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.ktv.CacheDataSource;
import com.pelmezo.ktv.CacheListener;
import com.pelmezo.ktv.DecryptMediaIo;
import com.pelmezo.ktv.FileMediaIo;
import com.pelmezo.ktv.HttpSource;
import com.pelmezo.ktv.MediaSource;
import com.pelmezo.ktv.SourceKey;
import com.pelmezo.ktv.UdpSource;

import java.io.IOException;
import java.io.InputStream;

public class MediaUrl {
    public enum UrlType {
        UrlTypeFILE,
        UrlTypeHTTP,
        UrlTypeInputStream,
        UrlTypeUDP,
        UrlTypeNULL
    }

    public UrlType type = UrlType.UrlTypeNULL;
    public String url;
    public InputStream stream = null;

    /**
     * Treated as not online, so an HTTP url gets a plain HttpSource rather than the caching one.
     */
    public MediaUrl(String u) {
        this(u, false, null, null);
    }

    /**
     * If either argument is null, the type stays UrlTypeNULL, url stays null, and the default
     * source reads nothing.
     */
    public MediaUrl(String u, InputStream is) {
        if (null == u || null == is)
            return;
        url = u;
        stream = is;
        type = UrlType.UrlTypeInputStream;
    }

    /**
     * clipOffset reaches only the HTTP source; UDP and file sources ignore it.
     */
    public MediaUrl(String u, int[] clipOffset) {
        type = UrlType.UrlTypeNULL;
        if (null == u) {
            return;
        }
        // Field initializers, including the default stream source, have already run, so the
        // assignments below replace that source.
        url = u;
        // Only all-lower or all-upper prefixes match; "https" counts as HTTP, while a mixed-case
        // "Http" falls through to the file branch.
        if (u.startsWith("HTTP") || u.startsWith("http")) {
            type = UrlType.UrlTypeHTTP;
            source = new DecryptMediaIo(new HttpSource(), clipOffset);
        } else if (u.startsWith("udp") || u.startsWith("UDP")) {
            type = UrlType.UrlTypeUDP;
            source = new DecryptMediaIo(new UdpSource());
        } else {
            type = UrlType.UrlTypeFILE;
            source = new DecryptMediaIo(new FileMediaIo());
        }
    }

    public MediaUrl(String u, boolean isOnline, DownloadBean download, CacheListener listener) {
        type = UrlType.UrlTypeNULL;
        if (null == u) {
            return;
        }
        url = u;
        if (u.startsWith("HTTP") || u.startsWith("http")) {
            type = UrlType.UrlTypeHTTP;
            // Online playback reads through CacheDataSource, which uses the download record and
            // listener; offline playback fetches directly.
            if (!isOnline)
                source = new DecryptMediaIo(new HttpSource());
            else {
                source = new DecryptMediaIo(new CacheDataSource(download, listener));
            }
        } else if (u.startsWith("udp") || u.startsWith("UDP")) {
            type = UrlType.UrlTypeUDP;
            source = new DecryptMediaIo(new UdpSource());
        } else {
            type = UrlType.UrlTypeFILE;
            source = new DecryptMediaIo(new FileMediaIo());
        }
    }

    public MediaSource getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Identity of this url's source, the same for the life of this object.
     */
    public SourceKey getKey() {
        // The key is built once from url on the first call and then reused on every later call.
        if (key == null) {
            key = new SourceKey(url);
        }
        return key;
    }

    public SourceKey key;

    public void clearSource() {
        // After this, getSource returns null until the field is set again.
        source = null;
    }

    public String toString() {
        String resultString = " type: " + type + "; url: " + url;
        return resultString;
    }

    // default source: reads from the wrapped input stream, if any
    public MediaSource source = new MediaSource() {
        // Opening is a no-op, since the stream is already open; seek, getSize and getUri below
        // likewise report 0 or null.
        @Override
        public int open(String url) {
            return 0;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) throws IOException {
            // With no stream this returns 0 rather than -1; with a stream it passes through
            // InputStream.read, which returns -1 at the end.
            if (null == stream)
                return 0;
            return stream.read(buffer, offset, count);
        }

        @Override
        public long seek(long offset) throws IOException {
            return 0;
        }

        @Override
        public void close() {

        }

        @Override
        public long getSize() {
            return 0;
        }

        @Override
        public String getUri() {
            return null;
        }
    };
}
