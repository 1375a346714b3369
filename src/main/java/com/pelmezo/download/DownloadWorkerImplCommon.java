/*
 * Downloads one song's video for a DownloadFileInfo on a background thread and reports the outcome
 * to a Handler. execute submits the worker to a new thread pool, and run trims the video cache
 * before calling doDownload. doDownload checks the network, then fetches the URL through a signed
 * GET built by buildDownloadRequest, plus a HEAD request whose ETag becomes the checksum. It then
 * downloads through FileDownloader under a per-song lock shared by every instance, reporting
 * progress and state to DownloadManager and starting an asynchronous record upload on success. The
 * volatile cancelled flag, set by cancel, is checked between steps and in the progress listener,
 * so a cancelled task ends without a failure message.
 */
package com.pelmezo.download;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.DownloadSettings;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppUtils;
import com.pelmezo.ktv.CommonParamsInterceptor;
import com.pelmezo.ktv.DateStringUtils;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.DownloadManager;
import com.pelmezo.ktv.DownloadRecordUploader;
import com.pelmezo.ktv.DownloadWorker;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.FileDownloader;
import com.pelmezo.ktv.FileUtils2;
import com.pelmezo.ktv.HashUtils;
import com.pelmezo.ktv.LoggingInterceptor;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.NetworkUtils;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.RetryInterceptor;
import com.pelmezo.ktv.SegmentStrategy;
import com.pelmezo.ktv.StorageCleaner;
import com.pelmezo.ktv.ApiResponse;
import com.pelmezo.ktv.ApiUrl;
import com.pelmezo.ktv.ApiHttpClient;
import com.pelmezo.ktv.ApiRequest;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadWorkerImplCommon implements DownloadWorker, Runnable
{
    /**
     * Receives the final result as message what 6 on success or 7 on failure, with fileInfo as
     * obj.
     */
    public final Handler handler;

    public final DownloadFileInfo fileInfo;
    /**
     * Set by execute; pause and cancel use it to interrupt the running task.
     */
    public       Future          downloadFuture;

    /**
     * Static, so the song numbers currently being downloaded are shared by every worker in the
     * process; the set is also the monitor that lockSong waits on and unlockSong notifies.
     */
    public static final HashSet<String>   songLocks   = new HashSet<>();// 锁定的集合
    /**
     * Written by downloadByHttp on the worker thread and read by cancel on another thread, hence
     * volatile; it is cleared again after a successful transfer.
     */
    public volatile FileDownloader.DownloadRequest downloadTask;

    public volatile ApiHttpClient httpClient;
    /**
     * Set only by cancel; read by doDownload between steps, by run to suppress the failure
     * message, and by the progress listener.
     */
    public volatile boolean  cancelled;

    /**
     * Orders parameters by key with String.compareTo, so underscore keys sort before lowercase
     * ones: the key set in buildDownloadRequest comes out as _mac, _src, _ts, _vn, ish265, ls, p,
     * qn, sn, songno, t.
     */
    public static final Comparator<Map.Entry<String, String>> paramComparator = (e1, e2) -> e1.getKey().compareTo(e2.getKey());

    /**
     * Filled by fetchDownloadUrl from the server reply and later passed to the record upload, so
     * the fetch must happen first.
     */
    public String request_ip = "";

    public DownloadWorkerImplCommon(DownloadFileInfo info, Handler handler)
    {
        this.fileInfo = info;
        this.handler = handler;
    }

    /**
     * Blocks until no other worker holds songNo, then claims it. The while loop re-checks after
     * every wake-up because notifyAll wakes all waiters, and only one of them may add the same
     * song; wait releases the monitor so unlockSong can enter. Each call must be paired with
     * unlockSong, or other workers for that song block forever.
     */
    public final void lockSong(@NonNull final String songNo)
    {
        synchronized (songLocks)
        {
            while ( songLocks.contains(songNo) )
            {
                try
                {
                    songLocks .wait();// 放弃锁
                }
                catch (InterruptedException ignore)
                {
                    ignore.printStackTrace();
                }
            }
            songLocks.add(songNo);//增加锁
        }
    }

    /**
     * Removes the song and wakes every waiter, whatever song each waits for; each one re-checks
     * its own song in lockSong.
     */
    public final void unlockSong(@NonNull final String songNo)
    {
        synchronized (songLocks)
        {
            songLocks.remove(songNo);
            songLocks.notifyAll();
        }
    }

    /**
     * Builds the client lazily with double-checked locking: the volatile field lets the
     * unsynchronized first check see a fully built client, and the second check inside the lock
     * stops two threads from both building one. Redirects are turned off for every request made
     * through it.
     */
    public ApiHttpClient getHttpClient()
    {
        if ( httpClient == null )
        {
            synchronized ( this )
            {
                if ( httpClient == null )
                {
                    final ApiHttpClient.Builder authBuilder       = new ApiHttpClient.Builder();
                    authBuilder     .followRedirects(false);
                    authBuilder     .addInterceptor(new CommonParamsInterceptor());
                    authBuilder     .addInterceptor(new RetryInterceptor());
                    authBuilder     .addInterceptor(new LoggingInterceptor());

                    httpClient              = authBuilder.buildApiClient();
                }
            }
        }

        return httpClient;
    }

    /**
     * Only cancels the Future, which interrupts the worker thread; unlike cancel it leaves the
     * cancelled flag false and does not stop downloadTask.
     */
    @Override
    public void pause()
    {
        KtvLog.info("DownloadWorkerImplCommon","pause DownloadWorkerImplCommon");
        if( null != downloadFuture )
        {
            KtvLog.info("DownloadWorkerImplCommon","cancel mFuture");
            downloadFuture.cancel(true);
        }
    }

    /**
     * Sets the flag first so the checks in doDownload and onProgress can see it before the thread
     * is interrupted.
     */
    @Override
    public void cancel()
    {
        KtvLog.info("DownloadWorkerImplCommon","cancel DownloadWorkerImplCommon");
        this.cancelled = true;

        if( null != downloadFuture )
        {
            KtvLog.info("DownloadWorkerImplCommon","cancel mFuture");
            downloadFuture.cancel(true);
        }

        // The volatile field is read once into a local, so a concurrent clear by downloadByHttp
        // cannot make it null between the check and task.cancel().
        final FileDownloader.DownloadRequest task = downloadTask;
        downloadTask      = null;
        if( null != task )
        {
            KtvLog.info("DownloadWorkerImplCommon","stop FileDownloader.DownloadTask");
            task.cancel();
        }
    }

    /**
     * Static helper the anonymous progress listener uses to read the owning worker's flag.
     */
    public static boolean isCancelled(final DownloadWorkerImplCommon taskExecutor)
    {
        return taskExecutor.cancelled;
    }

    @Override
    public void run()
    {
        // Frees space in the video directory before downloading; gigabytes become bytes as a long,
        // so a setting of 2 gives 2 * 1024^3 = 2147483648 bytes without int overflow.
        StorageCleaner.trimToSize(DirConstants.VIDEOS, AppConfig.getMaxCacheSizeGb() * 1024L * 1024 * 1024);

        if ( doDownload() )
        {
            handler.sendMessage(handler.obtainMessage(6, fileInfo));
        }
        else
        {
            // A cancelled task also returns false from doDownload, so this check keeps a
            // cancellation from being reported as a failure.
            if( !cancelled )
            {
                KtvLog.error("DownloadWorkerImplCommon","run,error MSG_FAIL!!!!");
                handler.sendMessage(handler.obtainMessage(7, fileInfo));
            }
        }

    }

    /**
     * Runs the whole fetch-and-download sequence synchronously on the calling thread and returns
     * true only when a local path came back and no cancel arrived. State code 3 is sent to
     * DownloadManager before the URL fetch and 4 after it.
     */
    public final boolean doDownload()
    {
        // the task begins to execute
        fileInfo.setStartTime(System.currentTimeMillis()/1000);
        // With no connection nothing is updated, and run reports failure unless the task was
        // cancelled.
        if( !NetworkUtils.isNetworkConnected() )
        {
            KtvLog.error("DownloadWorkerImplCommon","network error,  network error!!!!");
            return false;
        }

        DownloadManager.getInstance().updateState(fileInfo, 3);
        DownloadManager.getInstance().updateProgress(fileInfo, 0, false);

        //1.fetch video URL.
        final DownloadUrlInfo urlInfo = fetchDownloadUrl(fileInfo.songID);
        KtvLog.info("DownloadWorkerImplCommon","songID: " + fileInfo.songID + ", downloadUrlInfo: "+fileInfo.toString());

        if ( null == urlInfo )
        {
            KtvLog.error("DownloadWorkerImplCommon","fetch download url failed, could be network error");
            return false;
        }
        else if ( !urlInfo.isValid() )
        {
            KtvLog.error("DownloadWorkerImplCommon","fetch download url failed, result is invalid");
            return false;
        }

        // Checked after the network fetch, which may take long, so a cancel during it skips both
        // the song lock and the download.
        if ( cancelled )
        {
            KtvLog.info("DownloadWorkerImplCommon","task is cancelled");
            return false;
        }

        DownloadManager.getInstance().updateState(fileInfo, 4);

        // Lets only one worker at a time write a given song's files; the finally block releases
        // the lock even if downloadByHttp throws.
        lockSong(fileInfo.songID);
        KtvLog.info("DownloadWorkerImplCommon","fileDownloadLock acquired");
        final String fileLocalPath;
        //2.Download video
        try
        {
            fileLocalPath = downloadByHttp(fileInfo, urlInfo.httpUrl, urlInfo.httpCheckSum);
        }
        finally
        {
            KtvLog.info("DownloadWorkerImplCommon","downloadSongByHttp returned");
            unlockSong(fileInfo.songID);
            KtvLog.info("DownloadWorkerImplCommon","fileDownloadLock released");
        }

        // A cancel that arrived during the transfer wins even if a path was returned, so no
        // completion data is set and no upload happens.
        if ( cancelled )
        {
            return false;
        }

        // downloadByHttp returns null on failure; success requires a meaningful path.
        final boolean success = DateStringUtils.isMeaningful(fileLocalPath);
        if ( success )
        {
            fileInfo.setCompleteTime(System.currentTimeMillis()/1000);
            fileInfo.setFileName(fileLocalPath);
            fileInfo.setSong_url(urlInfo.httpUrl);
            // The upload runs on a shared executor so this worker returns without waiting; its
            // exceptions are only logged and never change the result.
            ExecutorHelper.getExecutor().execute(()->
            {
                try
                {
                    DownloadRecordUploader.uploadDownloadRecord(fileInfo,request_ip,DownloadManager.getInstance().getQueuedCount());
                }
                catch(Exception e)
                {
                    KtvLog.logException("DownloadWorkerImplCommon","uploadDownloadRecord: ", e);
                }
            });
        }
        return success;
    }

    /**
     * URL信息
     */
    public static class DownloadUrlInfo
    {
        /**
         * Per-source pairs of location and checksum; fetchDownloadUrl always fills the http pair
         * and passes empty strings for the p2p pair.
         */
        public final String httpUrl;
        public final String httpCheckSum;
        public final String p2pUrl;
        public final String p2pCheckSum;

        public DownloadUrlInfo(String httpUrl, String httpCheckSum, String p2pUrl, String p2pCheckSum)
        {
            this.httpUrl        = httpUrl;
            this.httpCheckSum   = httpCheckSum;
            this.p2pUrl         = p2pUrl;
            this.p2pCheckSum    = p2pCheckSum;
        }

        /**
         * Usable when the http URL and checksum are both meaningful, or, only while
         * DownloadSettings.p2pEnabled is set, when both p2p values are.
         */
        public boolean isValid()
        {
            return (DateStringUtils.isMeaningful(httpUrl) && DateStringUtils.isMeaningful(httpCheckSum))
                    || (DownloadSettings.p2pEnabled && (DateStringUtils.isMeaningful(p2pUrl) && DateStringUtils.isMeaningful(p2pCheckSum)));
        }

        @Override
        public String toString()
        {
            return "[httpUrl:" + httpUrl + ", httpCheckSum:" + httpCheckSum + ", p2pUrl:" + p2pUrl + ", p2pCheckSum:" + p2pCheckSum + "]";
        }

    }

    /**
     * Each call creates its own cached pool whose threads are named video-download#0, #1 and so
     * on, then submits this worker; the Future is kept for pause and cancel.
     */
    @Override
    public DownloadWorker execute()
    {
        final ExecutorService ioThreadPool = Executors.newCachedThreadPool(new ThreadFactory()
        {
            public final AtomicInteger threadIndex = new AtomicInteger();

            @Override
            public Thread newThread(@NonNull Runnable runnable)
            {
                return new Thread(runnable, "video-download#" + threadIndex.getAndIncrement());
            }
        });

        downloadFuture = ioThreadPool.submit(this);
        return this;
    }

    /**
     * Names the file songID plus the URL's extension, so song 1001 with an .mp4 URL gives
     * 1001.mp4, with a temporary path under DOWNLOAD and a final path under VIDEOS. Blocks until
     * task.execute() returns, then gives the final path on success and null otherwise.
     */
    public final String downloadByHttp(final DownloadFileInfo fileInfo, @NonNull final String downloadURL, @NonNull final String checkSum)
    {
        String fileExtension = getFileExtension(downloadURL);
        String fileName = fileInfo.songID + fileExtension;

        final String tempLocation  = DirConstants.DOWNLOAD + File.separator + fileName;//保存到临时目录
        final String saveLocation  = DirConstants.VIDEOS + File.separator + fileName;//实际存放视频的目录
        // The content length is looked up only for this log line, before the transfer starts.
        KtvLog.info("DownloadWorkerImplCommon", String.format("Song's URL is %s; Song title is %s; size is %s",
                downloadURL,fileInfo.songTitle, FileUtils2.formatFileSize(String.valueOf(NetworkUtils.getContentLengthFromUrl(downloadURL)))));
        final FileDownloader.DownloadRequest task = new FileDownloader.DownloadRequest(downloadURL, tempLocation, saveLocation, checkSum, false, new FileDownloader.NoOpListener()
        {
            // Starts at creation time, so an onProgress below 100 within the first 500 ms is
            // treated as a UI-only update.
            public long lastUpdateTime = SystemClock.uptimeMillis();

            @Override
            public void onProgress(float progress)
            {
                if ( isCancelled(DownloadWorkerImplCommon.this) )
                {
                    return;
                }

                final long currentTime = SystemClock.uptimeMillis();
                // Throttles full notifications to one per 500 ms, but 100 always gets one. With
                // the last one at 1000 ms, progress 42.7 at 1300 ms only refreshes the UI, while
                // at 1600 ms it notifies and moves lastUpdateTime to 1600. The int cast means 99.9
                // still counts as under 100.
                boolean onlyUpdateUI = ( (int)progress != 100 ) && ( ( currentTime-lastUpdateTime ) <=  500 );
                if ( !onlyUpdateUI )
                {
                    lastUpdateTime = currentTime;
                    DownloadManager.getInstance().updateProgress(fileInfo, progress, true);//进度变更通知
                }
                else
                {
                    DownloadManager.getInstance().updateProgress(fileInfo, progress, false);
                }
            }
        }, new SegmentStrategy());
        // Published before execute so that cancel on another thread can stop the running transfer.
        downloadTask = task;

        if ( task.execute() )
        {
            downloadTask = null;
        }
        else
        {
            return null;
        }

        return saveLocation;
    }

    public final @NonNull String getFileExtension(String downloadURL)
    {
        String fileExtension = ".ts";
        if (!DateStringUtils.isEmpty(downloadURL)) {
            try {
                final URI url = new URI(downloadURL);
                String path = url.getPath();
                if (!DateStringUtils.isEmpty(path)) {
                    int endIndex = path.lastIndexOf('.');
                    if (endIndex > 0 && endIndex > path.lastIndexOf('/')) {
                        fileExtension = path.substring(endIndex);
                    }
                }
            }catch (URISyntaxException ex) {
                ex.printStackTrace();
            }
        }
        return fileExtension;
    }

    /**
     * retrieve video's download URL from server, use method GET.
     * @return download url info, or null on failure
     */
    public final DownloadUrlInfo fetchDownloadUrl(@NonNull String songID)
    {
        // A stored resolution_selected of 0, or no stored value, requests 480; any other value
        // requests 1080.
        final int videoResolution = PreferenceStore.getConfig().getIntOrDefault("resolution_selected", 0) == 0 ? 480 : 1080;
        DownloadUrlOfSong downloadUrlOfSong;
        final ApiHttpClient authClient = getHttpClient();
        // Returns null on a non-success status after closing the response, on unparsable JSON, on
        // an empty url, or on an IOException from either request.
        try
        {
            final ApiResponse response = authClient.newCall(buildDownloadRequest(songID,videoResolution)).execute();
            if ( response.isSuccessful() )
            {
                try
                {
                    downloadUrlOfSong = new Gson().fromJson(response.body().string(), DownloadUrlOfSong.class);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    downloadUrlOfSong = null;
                }

                if ( null != downloadUrlOfSong )
                {
                    final String httpUrl = downloadUrlOfSong.getUrl();
                    if ( DateStringUtils.isEmpty(httpUrl))
                    {
                        KtvLog.error("DownloadWorkerImplCommon","fetch download url info, httpUrl = null");
                        return null;
                    }
                    // HEAD request to read the ETag used as checksum
                    final ApiRequest.Builder builder = new ApiRequest.Builder();
                    builder.url(httpUrl);
                    builder.head();
                    // The HEAD goes through the same client, so the same interceptors apply and
                    // redirects are not followed; only its ETag header is used.
                    ApiResponse httpResponse = authClient.newCall(builder.build()).execute();
                    String etag             = httpResponse.header("ETag");
                    // Quotes are stripped, so a header of "5f3a-1c" becomes 5f3a-1c; a missing
                    // header leaves the checksum null.
                    String cleanedEtag      = etag != null ? etag.replace("\"", "") : etag;
                    // Stored on the instance as a side effect, for the later upload in doDownload.
                    request_ip = downloadUrlOfSong.getRequest_ip();
                    return new DownloadUrlInfo(httpUrl, cleanedEtag, "", "");
                }

            }
            else
            {
                response.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Collects the common parameters, signs them and builds the GET URL. The clock is read once so
     * both time fields agree: a seed of 12345678 gives t 12345 and _ts 12345678. sn repeats the
     * device key sent as _mac.
     */
    public final ApiRequest buildDownloadRequest(String songID, int resolution)
    {
        final HashMap<String, String> urlParams = new HashMap<>();
        final long seed = System.currentTimeMillis();

        String _vn = AppUtils.getVersionName(AppContext.getContext());
        String _mac = DeviceKeyProvider.getDeviceKey();
        String _src = AppConfig.getSource();
        String t_s = String.valueOf(seed / 1000L);
        String t_ms = String.valueOf(seed);

        urlParams.put("_vn", _vn);
        urlParams.put("_mac", _mac);
        urlParams.put("_src", _src);
        urlParams.put("_ts", t_ms);
        urlParams.put("sn", _mac);
        urlParams.put("t", t_s);
        urlParams.put("songno", songID);
        urlParams.put("p", String.valueOf(resolution));
        urlParams.put("qn", "1");
        urlParams.put("ls", "0");
        urlParams.put("ish265", DownloadSettings.h265Flag);

        //将参数放入到 set对象，然后变成数组
        Set<Map.Entry<String, String>> entrySet = urlParams.entrySet();
        // The array is a snapshot of the entries at this point, while entrySet stays a live view
        // of the map.
        Map.Entry<String, String>[] entries = entrySet.toArray(new Map.Entry[entrySet.size()]);
        Arrays.sort(entries, paramComparator);//排序

        // signature source: secret followed by key=value pairs in key order
        StringBuilder buf = new StringBuilder("SIGN_SECRET_PLACEHOLDER");
        // After the fixed prefix, pairs are appended as key=value with no separator between them,
        // and the result is hashed into _s.
        for (Map.Entry<String, String> entry : entries) {
            buf.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String _s = HashUtils.hash(buf.toString());
        urlParams.put("_s", _s);

        // _m is added after hashing, so the model is sent but not covered by the signature.
        String _m = Build.MODEL;
        urlParams.put("_m", _m);

        ApiUrl.Builder httpUrl = ApiUrl.get(ApiConfig.getBaseUrl() + "stb/carplay/song/download").newBuilder();
        // Iterates the live entrySet, so _s and _m, added after the snapshot, are sent too, in
        // HashMap order rather than sorted order.
        for (Map.Entry<String, String> entry : entrySet) {
            httpUrl.addQueryParameter(entry.getKey(), (String) entry.getValue());
        }
        ApiRequest.Builder requestBuilder = new ApiRequest.Builder();
        requestBuilder.url(httpUrl.build());

        requestBuilder.get();
        return requestBuilder.build();
    }

    @Keep
    public class DownloadUrlOfSong
    {
        public int code;
        public String md5;
        public String msg;
        public String request_ip;
        public String url;
        public String url_torrent;

        public int getCode() {
            return code;
        }

        public String getMd5() {
            return md5;
        }

        public String getMsg() {
            return msg;
        }

        public String getRequest_ip() {
            return request_ip;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_torrent() {
            return url_torrent;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRequest_ip(String request_ip) {
            this.request_ip = request_ip;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_torrent(String url_torrent) {
            this.url_torrent = url_torrent;
        }
    }
}
