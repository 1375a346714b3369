/*
 * Result of a download attempt: a code and a message, plus the media info that was fetched. The
 * constants are the codes it can carry, and DownLoadFile holds the media-info length, the header
 * length and the ETag URL of one file.
 */
package com.pelmezo.player.download;

import androidx.annotation.Keep;

import com.pelmezo.android.stb.util.model.AvInfo;

@Keep
public class DownLoadStatus {
    public int code;
    public String message;
    public static final int HTTP_OTHER_ERROR = -30001;
    public static final int HTTP_INTERCEPTED_ERROR = -30002;
    public static final int HTTP_AVINFO_LENGTH_ERROR = -30003;
    public static final int HTTP_AVINFO_LENGTH_ERROR_0 = -30004;
    /**
     * Unlike the other error codes, this one is positive.
     */
    public static final int HTTP_DOWNLOAD_ETAG_URL_ERROR = 30005;
    public final static int HTTP_Ok = 200;
    public AvInfo avInfo;

    public DownLoadStatus(int code, String message) {
        this.message = message;
        this.code = code;
    }

    public static class DownLoadFile {
        public long avInfoLength;
        public long headLength;
        public String etagUrl;

        public DownLoadFile(long avInfoLength, long headLength, String etagUrl) {
            this.avInfoLength = avInfoLength;
            this.headLength = headLength;
            this.etagUrl = etagUrl;
        }

        @Override
        public String toString() {
            // The ETag URL is left out of the text.
            return "DownLoadFile{" +
                    "avInfoLength=" + avInfoLength +
                    ", headLength=" + headLength +
                    '}';
        }
    }

}
