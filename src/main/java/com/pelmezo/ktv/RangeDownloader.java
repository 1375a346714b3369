/*
 * Downloads a file over HTTP into a resumable local file, passing the bytes through ThunderDecrypt
 * and reporting to a DownloadListener. startDownload requests the AV info and the headers in
 * parallel and zips them into a DownLoadFile holding the AV-info size, Content-Length and ETag. It
 * then hands that to downloadFile, which names the local file after the URL and ETag, sizes a
 * ResumableFileManager record and sends a Range request from the recorded position. The body is
 * streamed chunk by chunk with breakpoint saves, progress callbacks, a speed limit and
 * DownloadController stop checks. Errors pass through retryWhen before the listener hears of them.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelmezo.android.stb.util.download.DownloadController;
import com.pelmezo.android.stb.util.http.HttpDownloadHelper;
import com.pelmezo.android.stb.util.interfaces.DownloadListener;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.AvInfo;
import com.pelmezo.android.stb.util.model.CommonHttpService;
import com.pelmezo.android.stb.util.model.DownloadBean;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.player.download.DownLoadStatus;
import com.pelmezo.player.playerjni.thunderapi.ThunderDecrypt;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class RangeDownloader {

    /**
     * Second argument to listener.onFail when the header request in startDownload fails or its
     * headers cannot be read.
     */
    public static int HTTP_ERROR_CODE = -2;
    /**
     * Second argument to listener.onFail for every error that reaches downloadFile's subscriber,
     * including size and I/O errors as well as the auth check.
     */
    public static int AUTH_ERROR_CODE = -3;

    /**
     * Static, so every instance gets its CommonHttpService from the same helper.
     */
    public static HttpDownloadHelper httpHelper = new HttpDownloadHelper();

    /**
     * Running byte count added to by readFully and reset to 0 by downloadFile before each range
     * request; every download run on one instance shares it.
     */
    public int totalRead = 0;

    /**
     * Loops on in.read until length bytes have arrived or the stream ends. With length 1024, reads
     * of 600 and 424 give 1024, while 600 followed by -1 gives the short count 600. The method
     * returns -1 only when the stream ended before any byte arrived, and a length of 0 returns 0
     * after one read.
     */
    public final int readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        int readLen = 0;
        int read;
        while (true) {
            read = in.read(buffer, offset + readLen, length - readLen);
            if (read == -1) {
                break;
            }
            readLen += read;
            if (readLen >= length) {
                break;
            }
        }
        if (readLen == 0 && read == -1) {
            // return -1 to indicate that no bytes were read and there is no more
            // data to be read
            return -1;
        }
        totalRead += readLen;
        return readLen;
    }

    /**
     * Gives -1 when the header is missing or empty; a non-numeric value makes Long.parseLong throw
     * NumberFormatException, which the zip combiner catches and reports through onFail.
     */
    public long getContentLength(Response response) {
        String headStr = response.headers().get("Content-Length");
        if (TextUtils.isEmpty(headStr)) {
            Logger.debug("Content-Length is empty!");
            return -1;
        }
        return Long.parseLong(headStr);
    }

    /**
     * May return null; the combiner turns null into an empty string.
     */
    public String getETag(Response response) {
        return response.headers().get("ETag");
    }

    /**
     * Runs two requests on the io scheduler and zips their results, so downloadFile starts only
     * after both have answered.
     */
    public void startDownload(final String url, final DownloadBean bean, final DownloadListener listener) {

        final CommonHttpService commonHttpService = httpHelper.getCommonHttpService();
        final String songNo = bean.songNo;
        Observable<DownLoadStatus> getAvinfo =
                commonHttpService.getAvInfo(url + "&avinfo").map(new Function<Response<AvInfo>, DownLoadStatus>() {
                    @Override
                    public DownLoadStatus apply(@NonNull Response<AvInfo> response) throws Exception {
                        if (response.isSuccessful()) {

                            DownLoadStatus dowloadStatus = new DownLoadStatus(HttpURLConnection.HTTP_OK, null);
                            dowloadStatus.avInfo = response.body();
                            return dowloadStatus;
                        } else {
                            return new DownLoadStatus(response.code(), response.message());
                        }

                    }
                }).onErrorReturn(new Function<Throwable, DownLoadStatus>() {
                    @Override
                    public DownLoadStatus apply(@NonNull Throwable error) throws Exception {
                        return new DownLoadStatus(-30001, error.getLocalizedMessage());
                    }
                });

        // Errors are replaced by a synthetic unsuccessful Response with code 30005 so the combiner
        // reports them through onFail. OkHttp's Response.Builder needs a request, protocol and
        // code before build, hence the placeholder localhost request, and Retrofit's
        // Response.error needs a non-2xx raw response.
        Observable<Response<Void>> getHeader = commonHttpService.getHeadersByGetRx(url).onErrorReturn(new Function<Throwable, Response<Void>>() {
            @Override
            public Response<Void> apply(@NonNull Throwable error) throws Exception {
                ResponseBody body = ResponseBody.create(null, "HeadersRx get request faile");
                okhttp3.Response.Builder responseBuilder = new okhttp3.Response.Builder();
                responseBuilder.code(30005);
                responseBuilder.message(String.valueOf(error.getLocalizedMessage()));
                responseBuilder.protocol(okhttp3.Protocol.HTTP_1_1);
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url("http://localhost/");
                responseBuilder.request(requestBuilder.build());
                Response<Void> response = Response.error(body, responseBuilder.build());
                return response;
            }
        });

        Observable.zip(getAvinfo, getHeader, new Combiner<DownLoadStatus, Response<Void>, DownLoadStatus.DownLoadFile>() {
            @NonNull
            @Override
            public DownLoadStatus.DownLoadFile apply(@NonNull DownLoadStatus dowloadStatus, @NonNull Response<Void> response) {
                // Stays 0 whenever the AV info fails, has no format or size, or the size does not
                // parse; downloadFile then uses the header length.
                long avinfoLength = 0;
                if (dowloadStatus.code != HttpURLConnection.HTTP_OK) {
                    Logger.error("avInfo", "code=" + dowloadStatus.code + "message=" + dowloadStatus.message);
                } else {
                    try {
                        AvInfo avinfo = dowloadStatus.avInfo;
                        if (avinfo == null) {
                            Logger.error("avInfo", "code=" + dowloadStatus.code + "message=" + "avInfo content length is null");
                        } else {
                            if (avinfo != null && avinfo.getFormat() != null ) {
                                String len = avinfo.getFormat().getSize();
                                if (!TextUtils.isEmpty(len)) {

                                    try {
                                        avinfoLength = Long.parseLong(len);

                                    } catch (NumberFormatException ne) {
                                        Logger.error("avInfo", "code=-30003" + "message=" + ne.getLocalizedMessage());

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                        Logger.error("avInfo", "code=" + dowloadStatus.code + "message=" + e.getLocalizedMessage());


                    }
                }

                if(response.isSuccessful()){
                    try {
                        long headerLength = getContentLength(response);
                        String eTag = getETag(response);
                        // Removes every double quote, so an ETag of "\"abc\"" becomes abc and a
                        // missing one becomes "".
                        eTag = eTag == null ? "" : eTag.replace("\"", "");//Remove quotes

                        // Arguments become avInfoLength, headLength and etagUrl, which
                        // downloadFile reads.
                        DownLoadStatus.DownLoadFile dowloadFile = new DownLoadStatus.DownLoadFile(avinfoLength, headerLength, eTag);
                        return dowloadFile;
                    } catch (Exception e) {
                        listener.onFail(songNo, HTTP_ERROR_CODE, -1, e.getMessage());
                        return null;
                    }

                }else{
                    // A failed header request, including the synthetic 30005 response, ends here
                    // with the HTTP status as the third argument.
                    listener.onFail(songNo, HTTP_ERROR_CODE, response.code(), response.message());
                    return null;
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<DownLoadStatus.DownLoadFile>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DownLoadStatus.DownLoadFile dowloadFile) {
                        // downloadFile runs only when the combiner produced a file description.
                        if (dowloadFile != null) {
                            downloadFile(url, bean, dowloadFile, listener);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds a chain that prepares the local file and issues the range request, streams and
     * processes the body, then retries through RetryWithDelay and reports to the listener. Nothing
     * runs until the subscribe at the end.
     */
    public void downloadFile(final String url, final DownloadBean bean, final DownLoadStatus.DownLoadFile dowloadFile, final DownloadListener listener) {
        final CommonHttpService commonHttpService = httpHelper.getCommonHttpService();

        final String downloadDir = bean.downloadDir;
        final String songNo = bean.songNo;

        // One record per downloadFile call, shared by the flatMap step, the map step, onError and
        // every retry of the chain.
        final ResumableFileManager resumableFileManager = new ResumableFileManager();
        final String fileName = StringUtil.getUrlFileName(url);

        // Observable.just re-emits the same DownLoadFile on each resubscription, so a retry
        // repeats the path setup and the range request.
        Observable<String> downloadOb= Observable.just(dowloadFile)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<DownLoadStatus.DownLoadFile, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(@NonNull DownLoadStatus.DownLoadFile dowloadFile) throws Exception {

                        // Length choice: a positive AV-info size wins, otherwise Content-Length.
                        // For example, AV info 0 and Content-Length 5000 give 5000.
                        String tag = dowloadFile.etagUrl;
                        long fileLength = dowloadFile.headLength;

                        long avinfoLength = dowloadFile.avInfoLength;
                        if (avinfoLength > 0) {
                            fileLength = avinfoLength;
                        }
                        Logger.info("songNo=" + bean.songNo+"downLoadFile==:"+dowloadFile);

                        tag = tag.replace("\"", "");

                        File fDownload = new File(downloadDir);
                        if (!fDownload.exists()) {
                            fDownload.mkdirs();
                        }

                        // Resets the shared byte count for this attempt.
                        totalRead = 0;

                        // For directory /d, file name song.mp4 and tag abc the path is
                        // /d/song.mp4.abc, so a different ETag gives a different local file.
                        String path = fDownload.getAbsolutePath() + "/" + fileName;
                        path += "." + tag;

                        File fPath = new File(path);
                        // The separator is appended so that base /d/songs cannot prefix-match
                        // /d/songs2/...; a name resolving outside the directory, for example
                        // through "..", becomes an error.
                        String basePath = fDownload.getCanonicalPath();
                        if (!basePath.endsWith(File.separator)) {
                            basePath += File.separator;
                        }
                        if (!fPath.getCanonicalPath().startsWith(basePath)) {
                            return Observable.error(new Exception("download path error!"));
                        }
                        if (!fPath.exists()) {
                            fPath.createNewFile();
                        }

                        // Negative when both the AV-info size is absent and Content-Length was
                        // missing, since getContentLength gave -1.
                        if (fileLength < 0) {
                            return Observable.error(new Exception("fileLength error!"));
                        }

                        //不小于1024字节的文件额外预留128字节
                        if (fileLength < 1024) {
                            resumableFileManager.initFileInfo(path, (int) fileLength);
                        } else {
                            resumableFileManager.initFileInfo(path, (int) (128 + fileLength));
                        }


                        // Resume position rules: a stored 1000 restarts from 0, and a position
                        // equal to the record length throws FileCompleteException, which onError
                        // reports as downloaded. Otherwise 128 is subtracted, so a stored 10128
                        // requests from server offset 10000.
                        int sPosition = resumableFileManager.getDownloadPosition();
                        if (sPosition < 512 + 640) {
                            //进度小于1152则认定头没有下载完成,从头重新下载
                            resumableFileManager.updateDownloadRange(0);
                            sPosition = 0;

                        } else if (sPosition == resumableFileManager.getFileLength()) {
                            throw new FileCompleteException("File has been download complete.");
                        } else {
                            sPosition -= 128;
                        }

                        //如果完整度大于服务器数据大小则报错
                        if (sPosition > fileLength)
                            return Observable.error(new
                                    DownloadException(-30007, "Check before downloaded size"));


                        // Open-ended range, e.g. "bytes=10000-" asks for everything from offset
                        // 10000 to the end.
                        String rangeString = "bytes=" + sPosition + "-";

                        Logger.info("rangeString:" + rangeString);

                        return commonHttpService.downloadFileRxPartial(url, rangeString);
                    }
                }).observeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(@NonNull ResponseBody responseBody) throws Exception {
                        InputStream is = null;

                        // Record length, which is fileLength or fileLength plus 128; it selects
                        // the small-file branch and is the progress denominator.
                        long totalSize = resumableFileManager.getFileLength();

                        String path = resumableFileManager.getFilePath();

                        Logger.debug("path:" + path);

                        is = responseBody.byteStream();

                        ThunderDecrypt thunderDecrypt = new ThunderDecrypt();
                        final byte[] headBuffer = new byte[1024];

                        // Chunk size scales with base: by default 16, or bufferCount capped at 64.
                        // speedBase = 64 / base, so base 16 checks progress every 4th chunk, base
                        // 64 every chunk and base 5 every 12th. Base is never above 64, so
                        // speedBase and the breakpoint interval 256 / base are never 0 in the
                        // modulo tests below.
                        int base = 16;
                        int limitBase = 64;
                        int downloadBufferCount = bean.bufferCount;
                        if (downloadBufferCount > 0) {
                            base = (int) Math.min(downloadBufferCount, limitBase);
                        }
                        int speedBase = limitBase / base;

                        try {
                            int cycleLength = ThunderDecrypt.blockSize * base;
                            byte[] buffer = new byte[cycleLength];

                            // Stopping here returns without any listener call; the finally block
                            // still closes the stream.
                            if (DownloadController.needStop(bean.id)) {
                                Logger.info("stop download");
                                return songNo;
                            }

                            // Small records skip ThunderDecrypt and progress tracking: up to 1024
                            // raw bytes are written at file offset 0. An empty stream gives -1 and
                            // an IOException, which goes to the catch block and then the retry.
                            if (totalSize < 1024) {

                                int readLen = readFully(is, headBuffer, 0, headBuffer.length);
                                if (readLen < 0) {
                                    throw new IOException("read data error!");
                                }

                                File fWrite = new File(path);
                                RandomAccessFile randomFile = new RandomAccessFile(fWrite, "rw");
                                //复制解密头
                                randomFile.write(headBuffer, 0, readLen);
                                randomFile.close();
                                listener.onDownloaded(songNo, path, fileName, (int) resumableFileManager.getFileLength());

                            } else {

                                Logger.debug("start download:" + path);

                                // Read again after the flatMap step; the else branch below handles
                                // the download that starts at byte 0.
                                int sPosition = resumableFileManager.getDownloadPosition();

                                int len = 0;
                                long decryptLen = 0;

                                // Resume path: the first 1024 bytes already in the file act as the
                                // header for initCrypt, and the cipher seeks to the recorded
                                // position. Subtracting 128 matches the offset requested in the
                                // flatMap step, so a recorded 10128 seeks to 10128 while
                                // decryptLen starts at server offset 10000.
                                if (sPosition >= 1024) {

                                    File fWrite = new File(path);

                                    RandomAccessFile randomFile = new RandomAccessFile(fWrite, "rw");
                                    randomFile.read(headBuffer);
                                    randomFile.close();

                                    thunderDecrypt.initCrypt(headBuffer, true, true, path);
                                    thunderDecrypt.seek(sPosition);
                                    Logger.info("seek length:" + sPosition);

                                    sPosition -= 128;

                                    len = readFully(is, buffer, 0, buffer.length);

                                    decryptLen = sPosition;
                                } else {

                                    // A fresh download needs the full 1024-byte head; a shorter
                                    // read clears the controller entry and throws, which leads to
                                    // the retry path.
                                    len = readFully(is, headBuffer, 0, headBuffer.length);

                                    if (len < headBuffer.length) {
                                        DownloadController.clearById(bean.id);
                                        throw new Exception("Read data failed! len:" + len + ", head.length:" + headBuffer.length);
                                    }

                                    thunderDecrypt.initCrypt(headBuffer, true, false, path);
                                    thunderDecrypt.fflush();

                                    // Records 640 bytes of progress for the head before any chunk
                                    // is added.
                                    resumableFileManager.onDownloadProgress(640);

                                    if (len < headBuffer.length) {
                                        System.arraycopy(headBuffer, 512, buffer, 0, len - 512);
                                        len -= 512;

                                    } else {
                                        System.arraycopy(headBuffer, 512, buffer, 0, headBuffer.length - 512);

                                        len = readFully(is, buffer, headBuffer.length - 512, buffer.length - (headBuffer.length - 512));

                                        // The stream ended right after the head: only the 512
                                        // carried bytes are processed before the file is marked
                                        // complete and reported.
                                        if (len < 0) {
                                            if(!thunderDecrypt.encrypt(buffer, headBuffer.length - 512)) {
                                                throw new DownloadException(-3,"Check Auth Error!");
                                            }

                                            thunderDecrypt.release();

                                            resumableFileManager.markComplete();
                                            listener.onDownloaded(songNo, path, fileName, (int) resumableFileManager.getFileLength());
                                            return songNo;
                                        }

                                        // With a 1024-byte head plus 3000 more bytes, the first
                                        // chunk is 3512 bytes and decryptLen reaches 4024 after
                                        // the first loop pass.
                                        decryptLen = 512;
                                        len += headBuffer.length - 512;
                                    }
                                }

                                long startTime = SystemClock.uptimeMillis();

                                int k = 0;
                                int offset = 256 / base;
                                // Starting at -1 guarantees the first computed percentage is
                                // reported.
                                int progress = -1;


                                //speed limit
                                int speedLimitSecond = bean.speedLimitSecond;
                                // The default limit is 6 MiB (6291456 bytes) per second; a
                                // positive speedLimitSecond can only lower it, so 1048576 gives 1
                                // MiB/s and 10 MiB stays at 6 MiB.
                                int downloadLimit = (1024 * 1024 * 6);
                                if (speedLimitSecond > 0 ){
                                    downloadLimit = Math.min(speedLimitSecond, downloadLimit);
                                }
                                long lastDecryptLen = decryptLen;

                                // Each pass processes the chunk already in buffer before reading
                                // the next, so a short final read is handled on the following pass
                                // and the -1 after it ends the loop.
                                while (true) {

                                    // A false result becomes DownloadException -3, which reaches
                                    // onFail with AUTH_ERROR_CODE and code -3.
                                    if(!thunderDecrypt.encrypt(buffer, len)) {
                                        throw new DownloadException(-3,"Check Auth Error!");
                                    }

                                    thunderDecrypt.fflush();

                                    resumableFileManager.onDownloadProgress(len);

                                    decryptLen = decryptLen + len;

                                    k++;

                                    //定期保存断点
                                    if (k % offset == 0) {
                                        boolean bResult = resumableFileManager.saveBreakpoints();
                                        if (bResult != true)
                                            throw new IOException("Download saveBreakpoints failed!");
                                    }

                                    if (k % speedBase == 0) {
                                        // Long arithmetic on decryptLen; totalSize is at least
                                        // 1024 in this branch, so the divisor is never 0. For
                                        // example, 5000 * 100 / 20128 gives 24.
                                        int value = (int) ((decryptLen * 100) / totalSize);
                                        if (progress != value) {
                                            listener.onProgress(songNo, (int) value);
                                            progress = value;
                                        }
                                    }

                                    // A stop before the read releases the cipher and saves
                                    // breakpoints, then returns without a listener call;
                                    // onComplete clears the controller entry.
                                    if (DownloadController.needStop(bean.id)) {
                                        Logger.info("stop download");
                                        try {
                                            thunderDecrypt.release();
                                            resumableFileManager.saveBreakpoints();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return songNo;
                                    }
                                    len = readFully(is, buffer, 0, buffer.length);

                                    // Unlike the check above, this path saves no breakpoints, and
                                    // the chunk just read is never processed.
                                    if (DownloadController.needStop(bean.id)) {
                                        Logger.info("stop download after read");
                                        try {
                                            thunderDecrypt.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return songNo;
                                    }

                                    long now = SystemClock.uptimeMillis();
                                    long usedTime = now - startTime;

                                    // time in ms this chunk should take at the speed limit
                                    long sleepTime = (decryptLen - lastDecryptLen) * 1000 / downloadLimit;
                                    if (usedTime < sleepTime) {
                                        SystemClock.sleep(sleepTime - usedTime);
                                    } else {
                                        SystemClock.sleep(1);
                                    }

                                    // End of stream: exceptions from release or markComplete are
                                    // only printed, and onDownloaded is still called.
                                    if (len < 0) {
                                        try {
                                            thunderDecrypt.release();
                                            resumableFileManager.markComplete();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Logger.debug("onDownloaded:" + path);
                                        listener.onDownloaded(songNo, path, fileName, (int) resumableFileManager.getFileLength());
                                        break;
                                    }

                                    startTime = now;
                                    lastDecryptLen = decryptLen;
                                }

                            }


                        } catch (Exception e) {
                            // Saves progress before rethrowing, so retryWhen sees the error and a
                            // retry resumes from the saved record.
                            e.printStackTrace();
                            try {
                                thunderDecrypt.release();
                                resumableFileManager.saveBreakpoints();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            throw e;
                        } finally {
                            // Runs on every exit, including the stop returns and the rethrow.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }

                        return songNo;
                    }
                });

        // retryWhen resubscribes from Observable.just when RetryWithDelay allows it, repeating the
        // position check and the range request.
        downloadOb = downloadOb.retryWhen(new RetryWithDelay(3, 300));

        downloadOb.subscribe(
                new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // FileCompleteException comes from the flatMap step when the record is
                        // already full and is reported as a success; DownloadException carries its
                        // own code (-3 or -30007), and any other error gets -1.
                        DownloadController.clearById(bean.id);

                        if (e instanceof FileCompleteException) {
                            listener.onDownloaded(songNo, resumableFileManager.getFilePath(), fileName, (int) resumableFileManager.getFileLength());
                        } else if (e instanceof DownloadException) {
                            listener.onFail(songNo, AUTH_ERROR_CODE, ((DownloadException) e).getCode(), e.getMessage());
                        } else {
                            listener.onFail(songNo, AUTH_ERROR_CODE, -1, e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Also reached after a stop request, since those paths return normally.
                        DownloadController.clearById(bean.id);
                    }
                });
    }


}
