/*
 * Registers the download controls as an ARouter service at "/download/service". It passes
 * error-all and retry-all requests to the DownloadManager singleton, and init does nothing.
 */
package com.pelmezo.download;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.IDownLoadService;
import com.pelmezo.ktv.DownloadManager;

@Keep
@Route(path = "/download/service")
public class DownloadService implements IDownLoadService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void errAllTask() {
        DownloadManager.getInstance().requestErrorAll();
    }

    @Override
    public void reTryAll() {
        DownloadManager.getInstance().retryAll();
    }
}
