package com.pelmezo.ktv;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "download_history": one downloaded (or downloading) song file.
 */
@Entity(tableName = "download_history")
public class DownloadHistoryRecord {
    public int songID;
    public long downLoadDate;
    public String filePath;
    public String resolution;
    public double progress;
    public int isComplete;
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long detailDate;

    public int getSongId() { return songID; }
    public long getDownLoadDate() { return downLoadDate; }
    public String getFilePath() { return filePath; }
    public String getResolution() { return resolution; }
    public double getProgress() { return progress; }
    public int getIsComplete() { return isComplete; }
    public long getId() { return id; }
    public long getDetailDate() { return detailDate; }
}
