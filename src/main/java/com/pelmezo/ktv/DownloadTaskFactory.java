package com.pelmezo.ktv;

import android.os.Handler;

import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.download.DownloadWorkerImplCommon;

/**
 * Makes the worker of one song download: the vendor SDK's download while the developer switch "SDK
 * download" is on, else the app's own HTTP download with resume. The worker reports back to the
 * {@link DownloadManager} through handler (6 done, 7 failed).
 */
public final class DownloadTaskFactory {

    private DownloadTaskFactory() {
    }

    public static DownloadWorker create(DownloadFileInfo task, Handler handler) {
        if (AppConfig.isSdkDownload()) {
            return new DownloadWorkerImpl(task, handler);
        }
        return new DownloadWorkerImplCommon(task, handler);
    }
}
