package com.pelmezo.android.stb.util.model;

/**
 * Parameters of one song download or cloud play, passed to the native side as JSON.
 */
public class DownloadBean {
    /** Task id, set per download or per data source; DownloadController keys its stop flags by it. */
    public long id;
    public String songNo;
    public String songName;
    public String downloadDir;
    /** Download speed limit in bytes per second, 0 for none. */
    public int speedLimitSecond;
    /** Read buffer count per transfer loop. */
    public int bufferCount;
    /** Cache the stream to downloadDir while it plays. */
    public boolean playWithDownload;

    public DownloadBean() {
    }

    public DownloadBean(String songName, String songNo, String downloadDir) {
        this.songName = songName;
        this.songNo = songNo;
        this.downloadDir = downloadDir;
    }
}
