/*
 * Downloads a URL into a directory synchronously and returns the saved file's absolute path, or
 * null on any failure. Data is first written to "<name>.part". When that file already holds bytes,
 * a Range request checks for a 206 reply; if the server does not send one, the part file is
 * deleted and the download restarts. Only after the body has been fully written is the part file
 * renamed to the final name. A per-path StringLock serializes calls for the same target, and one
 * lazily created shared client is reused or copied with custom timeouts.
 */
package com.pelmezo.android.stb.util.http;

import com.pelmezo.android.stb.util.concurrent.StringLock;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.BufferedSink;
import com.pelmezo.ktv.BufferedSource;
import com.pelmezo.ktv.HttpClient;
import com.pelmezo.ktv.ClientRequest;
import com.pelmezo.ktv.ClientResponse;
import com.pelmezo.ktv.IoExtensionsKt;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

public class DownloadUtil {

    public static final String TAG = "DownloadUtil";

    /**
     * Created on first download under the class monitor. Calls with custom timeouts build a
     * derived client from it instead of changing it.
     */
    public static HttpClient sSharedClient = null;

    /**
     * Keyed by directory plus "/" plus file name, so concurrent calls for the same target run one
     * at a time, while different targets proceed in parallel.
     */
    public static final StringLock LOCK = new StringLock();

    /**
     * A timeout of -1 means the shared client's timeouts are kept.
     */
    public static String downloadFileSync2(String filePath, String url){
        return downloadFileSync2(filePath, url, null, -1, -1);
    }

    public static String downloadFileSync2(String filePath, String url, String fileName){
        return downloadFileSync2(filePath, url, fileName, -1, -1);
    }

    /**
     * filePath and url must be non-empty. When fileName is empty it is taken from the URL, and if
     * that also yields nothing the call returns null.
     */
    public static String downloadFileSync2(String filePath, String url, String fileName, long connTimeoutMs, long readTimeoutMs){
        if(StringUtil.isNull(filePath) || StringUtil.isNull(url)){
            return null;
        }
        if(StringUtil.isNull(fileName)){
            fileName = StringUtil.getUrlFileName(url);
        }
        if(StringUtil.isNull(fileName)){
            return null;
        }

        File dir = new File(filePath);
        if(!dir.exists()){
            if(!dir.mkdirs()){
                return null;
            }
        }

        String fullName = filePath + "/" + fileName;
        LOCK.lock(fullName);
        try {
            File file = new File(dir, fileName);

            // 如果file存在，直接返回
            if(file.exists()){
                // Because the final name appears only through the rename below, an existing file
                // is treated as complete and is not fetched again.
                return file.getAbsolutePath();
            }

            File tmpFile = new File(dir, fileName+".part");
            long downloadPosition = 0;
            if(tmpFile.exists()){
                // Resuming starts at the part file's length, e.g. 4096 bytes gives the header
                // "bytes=4096-".
                downloadPosition = tmpFile.length();
            }

            // 初始化Client对象，并配置连接超时和读取超时
            synchronized (DownloadUtil.class){
                if(sSharedClient == null){
                    sSharedClient = new HttpClient();
                }
            }

            HttpClient client = null;
            // The shared client is used only when both timeouts are negative. With connTimeoutMs 0
            // and readTimeoutMs -1, a copy is built but neither timeout is set, so it keeps the
            // shared values.
            if(connTimeoutMs < 0 && readTimeoutMs < 0) {
                client = sSharedClient;
            }else{
                HttpClient.HttpClientBuilder builder = sSharedClient.newBuilder();
                if(connTimeoutMs > 0){
                    builder.connectTimeout(connTimeoutMs, TimeUnit.MILLISECONDS);
                }
                if(readTimeoutMs > 0){
                    builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
                }
                client = builder.build();
            }

            // 如果有缓存文件，则询问服务器是否支持206.
            // 如果不支持，则尝试新建下载
            if(downloadPosition > 0){
                // Stays false if the probe throws, so a network error also discards the part file.
                boolean isSupportRange = false;

                ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
                builder.url(url);

                builder.addHeader("Range", "bytes=" + downloadPosition + "-"); // Skip if already downloaded
                builder.get();
                ClientRequest request = builder.build();

                try {
                    ClientResponse responds = client.newCall(request).execute();
                    // A 2xx code other than 206, such as 200, means the server ignored the Range
                    // header and would send the whole body, which must not be appended.
                    if(responds.isSuccessful() && responds.code() == HttpURLConnection.HTTP_PARTIAL){ // 206
                        isSupportRange = true;
                    }
                    responds.close();
                } catch (IOException e) {
                   e.printStackTrace();
                }

                if(!isSupportRange){
                    Logger.error(TAG, "Range is not supported, deleting legacy temporary file");
                    boolean delete = tmpFile.delete();
                    if(!delete){
                        Logger.error(TAG, "deleting legacy file error");
                        // Aborts rather than continue, since writing a full body after stale bytes
                        // would corrupt the file.
                        return null;
                    }
                    // The probe's response was closed without reading, so the request below is the
                    // one that streams data.
                    downloadPosition = 0;
                }
            }

            // 发起请求下载文件，或者下载未下载完毕的文件。
            ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
            builder.url(url);
            if(downloadPosition > 0){
                builder.addHeader("Range", "bytes=" + downloadPosition + "-"); // Skip if already downloaded
            }

            ClientRequest request = builder.build();
            try {
                ClientResponse responds = client.newCall(request).execute();
                if(responds.isSuccessful()){
                    // the sink is closed before the source; a resumed download appends to the part file
                    try(BufferedSource source = responds.body().source();
                        BufferedSink sink = IoExtensionsKt.bufferSink(IoExtensionsKt.appendingSink(tmpFile, downloadPosition > 0))) {
                        sink.writeAll(source);
                    }

                    // If the rename fails, null is returned and the part file stays on disk.
                    if(tmpFile.renameTo(file)){
                        return file.getAbsolutePath();
                    }else{
                        return null;
                    }
                }
                // A non-2xx reply leaves any part file untouched for a later attempt.
                responds.close();
                return null;
            } catch (IOException e) {
                // A failure mid-stream leaves the bytes written so far in the part file, so the
                // next call resumes from its length.
                e.printStackTrace();
            }

            return null;
        } finally {
            // Runs on every return path, including the early null returns, so the path's lock is
            // always released.
            LOCK.unlock(fullName);
        }
    }
}
