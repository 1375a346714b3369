/*
 * Singleton that turns a Song or OrderedSong into a SongRecordEntity and queues it on a lazily
 * created LyricDownloader. That downloader reports back through this object's listener methods. On
 * success, the record gets the lyric URL and a UTF-8 flag before being passed on to
 * LyricDownloadCallbacks. On failure, it is forwarded there with the message.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.LyricUrlEntity;
import com.pelmezo.data.api.entity.Song;

/**
 * 歌词文件下载工具类
 */
public class LyricDownloadUtils implements LyricDownloadListener {
    public static LyricDownloadUtils  INSTANCE;
    public LyricDownloader downloader;

    public static LyricDownloadUtils getInstance() {
        // Double-checked creation: the second null check inside the lock stops two threads from
        // each building an instance.
        if(INSTANCE == null) {
            synchronized (LyricDownloadUtils.class) {
                if(INSTANCE == null) {
                    INSTANCE = new LyricDownloadUtils();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onDownloadSuccess(SongRecordEntity songEntity, LyricUrlEntity result) {
        KtvLog.info("FileLyricDownloadUtils","请求歌词下载路径成功 path = " + result.getUrl());
        songEntity.setUrl(result.getUrl());
        // The boolean is stored as the string "1" for UTF-8 and "0" otherwise.
        songEntity.setUtf8(result.isIs_utf8() ? "1":"0");
        LyricDownloadCallbacks.getInstance().onSuccess(songEntity);
    }

    @Override
    public void onDownloadFailure(SongRecordEntity songEntity , String msg) {
        KtvLog.info("FileLyricDownloadUtils","请求歌词下载路径失败");
        LyricDownloadCallbacks.getInstance().onFailure(songEntity, msg);
    }

    public void downloadLyric(Song song) {
        //Song转换为歌词下载用的实体类
        SongRecordEntity record = LyricRecordFactory.fromSong(song);
        //任务添加到下载器中
        getDownloader().enqueue(record);
    }

    public void downloadLyricByEntity(OrderedSong song) {
        //OrderedSong转换为歌词下载用的实体类
        SongRecordEntity record = LyricRecordFactory.fromOrderedSong(song);
        //任务添加到下载器中
        getDownloader().enqueue(record);
    }

    public final LyricDownloader getDownloader() {
        if(null == downloader) {
            // This object is registered as the listener, so downloader results arrive at
            // onDownloadSuccess or onDownloadFailure.
            downloader = new LyricDownloader(LyricDownloadUtils.this);
        }
        return downloader;
    }
}
