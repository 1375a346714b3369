package com.pelmezo.ktv;

/**
 * A row of the download history (table "download_history") as the cache reads it: which song,
 * where its file is, at what resolution and how far it got.
 */
public class CacheEntry {
    public int songId;
    public int downLoadDate;
    public String filePath;
    public String resolution;
    public double progress;
    public int isComplete;
    public long id;
    public long detailDate;

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getDownLoadDate() {
        return downLoadDate;
    }

    public void setDownLoadDate(int downLoadDate) {
        this.downLoadDate = downLoadDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDetailDate() {
        return detailDate;
    }

    public void setDetailDate(long detailDate) {
        this.detailDate = detailDate;
    }

    /** A finished download. */
    public boolean isValid() {
        return isComplete == 1;
    }

    /** Recorded on another day than today (downLoadDate is the day, yyyyMMdd). */
    public boolean isExpired() {
        return downLoadDate != today();
    }

    /** Today as yyyyMMdd, the day stamp of the records. */
    public static int today() {
        return Integer.parseInt(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date()));
    }
}
