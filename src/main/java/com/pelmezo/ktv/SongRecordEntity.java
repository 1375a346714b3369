package com.pelmezo.ktv;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Room table "file_download_entity": a file fetched for a song (type "3" = lyric), its url, local
 * path and state ("1" downloading, "2" done).
 */
@Entity(tableName = "file_download_entity")
public class SongRecordEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    @ColumnInfo(name = "fileId")
    public String songId;
    @ColumnInfo(name = "fileName")
    public String name;
    public String filePath;
    @ColumnInfo(name = "fileUrl")
    public String url;
    public String fileType;
    public String progress;
    public String status;
    @ColumnInfo(name = "isEncoder")
    public String utf8;
    @Ignore
    public String songName;
    @Ignore
    public String singerName;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getSongId() { return songId; }
    public void setSongId(String songId) { this.songId = songId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFileType() { return fileType; }
    public void setFileType(String fileType) { this.fileType = fileType; }
    public String getProgress() { return progress; }
    public void setProgress(String progress) { this.progress = progress; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getUtf8() { return utf8; }
    public void setUtf8(String utf8) { this.utf8 = utf8; }
    public String getSongName() { return songName; }
    public void setSongName(String songName) { this.songName = songName; }
    public String getSingerName() { return singerName; }
    public void setSingerName(String singerName) { this.singerName = singerName; }
}
