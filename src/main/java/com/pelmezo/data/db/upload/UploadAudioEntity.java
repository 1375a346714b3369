/*
 * Holds one recorded song take as a Room row in the upload_audio table, tracking its local files,
 * upload state, recording state and the song and singer it belongs to. Nearly every value is kept
 * as text, including the status codes, duration, score and play count. The constructor marks a new
 * take as still recording and still uploading, with -1 placeholders for score and play count.
 * getPlayNum and getIntDuration turn those text values into display-ready forms.
 */
package com.pelmezo.data.db.upload;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.pelmezo.ktv.DateStringUtils;

@Keep
@Entity(tableName = "upload_audio")
public class UploadAudioEntity {

    /**
     * Upload state codes stored in uploadStatus as text and compared as strings, not as numbers.
     */
    public final static String STATUS_UPLOAD_COMPLETE = "0";
    public final static String STATUS_UPLOADING = "1";
    public final static String STATUS_UPLOAD_ERROR = "-1";

    /**
     * Recording state codes for isRecording; their meaning is noted on that field.
     */
    public final static String RECORD_COMPLETED = "0";
    public final static String RECORD_PAUSE = "1";
    public final static String RECORD_RECORDING = "-1";

    /**
     * Room assigns the key on insert while id is still 0, so a new instance should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Gson reads and writes this field under the key record_url, while Room keeps the column name
     * fileUrl.
     */
    @SerializedName("record_url")
    public String fileUrl;
    public String sourcePath;
    public String filePath;
    public String duration;//录音时间长
    public String address;//地址
    public String level;
    public String score;
    public String song_name;
    public String singer_name;
    public String md5;
    public String singer_id;
    public String share_url;
    public String create_time;
    public String play_num;
    public String uploadStatus;
    public String songId;
    public String unionId;
    public String isRecording;//是否录制中   0 表示已完成，1 表示暂停中 -1表示录制中
    public String isEncodeMP3 = "0";//是否已经转码成功

    /**
     * Room and Gson both build objects through this no-argument constructor, so rows and parsed
     * objects start with these defaults until a stored or parsed value overwrites them.
     */
    public UploadAudioEntity() {
        uploadStatus = STATUS_UPLOADING;
        // -1 marks a score or play count that is not known yet; getPlayNum shows the play count
        // placeholder as 0.
        score = "-1";
        play_num = "-1";
        isRecording = RECORD_RECORDING;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPlay_num() {
        return play_num;
    }


    public String getSong_name() {
        return song_name;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIsRecording() {
        return isRecording;
    }

    public void setIsRecording(String isRecording) {
        this.isRecording = isRecording;
    }

    public String getIsEncodeMP3() {
        return isEncodeMP3;
    }

    public void setIsEncodeMP3(String isEncodeMP3) {
        this.isEncodeMP3 = isEncodeMP3;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongId() {
        return songId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDuration() {
        return duration;
    }

    public String getAddress() {
        return address;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getScore() {
        return score;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMd5() {
        return md5;
    }


    public String getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Returns the play count for display, turning only the -1 placeholder into 0: -1 gives 0 and
     * 12 gives 12, and any other value, null included, is returned unchanged.
     */
    public String getPlayNum() {
        if ("-1".equals(play_num)) {
            return "0";
        } else {
            return play_num;
        }
    }

    /**
     * Converts the text duration to an int, and returns 0 for any value
     * DateStringUtils.isMeaningful rejects; for example 185 gives 185.
     */
    public int getIntDuration(){
        int time = 0;
        if (DateStringUtils.isMeaningful(duration)){
            time = Integer.parseInt(duration);
        }
        return time;
    }
}
