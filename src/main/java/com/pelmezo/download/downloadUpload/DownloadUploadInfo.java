/*
 * Holds the fields of one download report as public fields with preset defaults, and toString
 * joins every field into one name=value line, quoting the string fields. @Keep tells the Android
 * shrinker to leave the class and its members in place, so the field names stay as written.
 */
package com.pelmezo.download.downloadUpload;

import androidx.annotation.Keep;

/** 下载上报数据 */
@Keep
public class DownloadUploadInfo {
    public long appid = 6;
    public String song_no;

    public String song_name;
    public String song_url;
    public long song_size;
    public int song_type = 0;
    public int down_trigger = 2;
    public int down_type = 0;
    public String song_resolution;


    public String client_id;
    public long start_time;
    public long end_time;
    public String day;
    public int hour;
    public long time;
    public String uniqueno;
    public String extension;
    public int isp2p = 0;
    public long task_btime;
    public long queuenum;
    public String roomip;
    /**
     * downfileaddtime and box_mac start as empty strings, while the other string fields start
     * null, so toString prints '' for these two rather than 'null' until they are set.
     */
    public String downfileaddtime = "";
    public String outip;
    public String version;
    public long local_song;

    public long local_web_song = 0;
    public long local_web_box = 0;
    public String box_mac = "";

    @Override
    public String toString() {
        // String values appear inside single quotes and numbers bare, e.g. appid=6 and
        // song_no='null' for a new object whose song_no is unset.
        return "DownloadUploadInfo{" +
                "appid=" + appid +
                ", song_no='" + song_no + '\'' +
                ", song_name='" + song_name + '\'' +
                ", song_url='" + song_url + '\'' +
                ", song_size=" + song_size +
                ", song_type=" + song_type +
                ", down_trigger=" + down_trigger +
                ", down_type=" + down_type +
                ", song_resolution='" + song_resolution + '\'' +
                ", client_id='" + client_id + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", day='" + day + '\'' +
                ", hour=" + hour +
                ", time=" + time +
                ", uniqueno='" + uniqueno + '\'' +
                ", extension='" + extension + '\'' +
                ", isp2p=" + isp2p +
                ", task_btime=" + task_btime +
                ", queuenum=" + queuenum +
                ", roomip='" + roomip + '\'' +
                ", downfileaddtime='" + downfileaddtime + '\'' +
                ", outip='" + outip + '\'' +
                ", version='" + version + '\'' +
                ", local_song=" + local_song +
                ", local_web_song=" + local_web_song +
                ", local_web_box=" + local_web_box +
                ", box_mac='" + box_mac + '\'' +
                '}';
    }
}
