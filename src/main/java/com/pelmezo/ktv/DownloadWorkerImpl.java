/*
 * Runs one song download through DownloadService and reports the outcome to a Handler.
 * startDownload, also reached through execute, checks storage and the network, picks the video
 * resolution and registers this object as the listener. The service then calls back onProgress,
 * onDownloaded or onError. These update the DownloadManager or post fileInfo to the handler, with
 * message 6 on completion and 7 on failure. pause and cancel both just cancel the service task for
 * this song.
 */
package com.pelmezo.ktv;

import android.os.Handler;
import android.os.SystemClock;

import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.download.DownloadFileInfo;

import java.io.File;

public class DownloadWorkerImpl implements DownloadWorker, SdkDownloadListener {
    public final DownloadFileInfo fileInfo;
    public final Handler handler;
    /**
     * Time of the last progress update forwarded with the flag set; it starts at construction
     * time.
     */
    public long lastProgressTime;

    @Override
    public void onProgress(String s, int i) {
        KtvLog.info("DownloadWorkerImplSDK", "songNo" + ":" + s + ", progress" + ":" + i);
        long currentTime = SystemClock.uptimeMillis();
        // Flags an update when progress reaches 100 or more than 500 ms have passed since the last
        // flagged one. With the last flag at 0 ms, reports at 300 and 900 ms go unflagged, while
        // those at 600 and 1200 ms are flagged.
        boolean break_ = i == 100 || (currentTime - lastProgressTime > 500L);
        if (break_) {
            lastProgressTime = currentTime;
            DownloadManager.getInstance().updateProgress(fileInfo, i, true);
        } else {
            DownloadManager.getInstance().updateProgress(fileInfo, i, false);
        }

    }

    public DownloadWorkerImpl(DownloadFileInfo downloadFileInfo, Handler handler) {
        super();
        this.fileInfo = downloadFileInfo;
        this.handler = handler;
        lastProgressTime = SystemClock.uptimeMillis();
    }


    public DownloadWorkerImpl startDownload() {
        // Converts the configured limit from gigabytes to bytes; this step runs before the network
        // check.
        long diskSpace = AppConfig.getStorageLimitGb() * 1073741824L;
        StorageCleaner.ensureFreeSpace(DirConstants.VIDEOS, diskSpace);
        if (!NetworkUtils.isNetworkConnected()) {
            KtvLog.error("DownloadWorkerImplSDK", "network error,  network error!!!!");
            // Error code 1 marks a missing network; the other failure paths in this class use 2.
            fileInfo.setError(1);
            handler.sendMessage(handler.obtainMessage(7, fileInfo));
            return this;
        }
        try {
            DownloadManager.getInstance().updateProgress(fileInfo, 0.00f, false);
            DownloadManager.getInstance().updateState(fileInfo, 4);
            fileInfo.setStartTime(System.currentTimeMillis() / 1000L);

            // A non-numeric songID throws NumberFormatException here, which the catch below turns
            // into error 2.
            int nextTask = Integer.parseInt(fileInfo.songID.trim());
            CacheEntry cacheEntry = CacheManager.getInstance(AppContext.getContext()).getCacheEntry(nextTask);
            // Preference 0 selects "480" and any other value "1080". An unexpired cache entry
            // overrides this with its stored resolution, while an expired or absent entry is
            // replaced by the current choice.
            String resolution = String.valueOf(PreferenceStore.getConfig().getIntOrDefault("resolution_selected", 0) == 0 ? 480 : 1080);
            if (cacheEntry != null) {
                if (cacheEntry.isExpired()) {
                    CacheManager.getInstance(AppContext.getContext()).remove(nextTask);
                    CacheManager.getInstance(AppContext.getContext()).save(nextTask, resolution);
                } else {
                    resolution = cacheEntry.getResolution();
                }
            } else {
                CacheManager.getInstance(AppContext.getContext()).save(nextTask, resolution);
            }

            DownloadService.getInstance().download(nextTask, fileInfo.songTitle, resolution, DirConstants.VIDEOS + File.separator, AppConfig.getDownloadLimit(), this);
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            fileInfo.setError(2);
            handler.sendMessage(handler.obtainMessage(7, fileInfo));
        }
        return this;
    }



    @Override
    public void onCancelled(String s) {
        KtvLog.info("DownloadWorkerImplSDK", "songNo" + ":" + s + ", download start");
    }

    @Override
    public void cancel() {
        KtvLog.info("DownloadWorkerImplSDK", "cancel DownloadWorkerImplSDK");

        DownloadService.getInstance().cancelTask(fileInfo.songID);
    }

    @Override
    public void onError(String s, int i, String s2) {
        KtvLog.error("DownloadWorkerImplSDK", "songNo" + ":" + s + ", error code" + ":" + i + ", msg" + ":\n" + s2);
        fileInfo.setError(2);
        handler.sendMessage(handler.obtainMessage(7, fileInfo));
    }

    @Override
    public DownloadWorker execute() {
        this.startDownload();
        return this;
    }

    @Override
    public void onDownloaded(String songNo, String filePath, String fileName, int from) {
        KtvLog.info("DownloadWorkerImplSDK", "songNo" + ":" + songNo + ", download complete:" + filePath);

        String validPath = SongFileUtils.checkSongPath(filePath);

        // A bad song number only skips the cache removal; the completion message is still sent.
        try {
            CacheManager.getInstance(AppContext.getContext()).remove(Integer.parseInt(songNo.trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        fileInfo.setCompleteTime(System.currentTimeMillis() / 1000L);
        fileInfo.setFileName(validPath);

        handler.sendMessage(handler.obtainMessage(6, fileInfo));
    }

    @Override
    public void pause() {
        KtvLog.info("DownloadWorkerImplSDK", "pause DownloadWorkerImplSDK");
        DownloadService.getInstance().cancelTask(fileInfo.songID);
    }
}
