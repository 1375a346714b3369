package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.LyricUrlEntity;
import com.pelmezo.network.response.BaseResponseData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the backend (lrc/download) for each enqueued record's lyric file address and hands the
 * answer to its listener.
 */
public class LyricDownloader {
    public final LyricDownloadListener listener;

    public LyricDownloader(LyricDownloadListener listener) {
        this.listener = listener;
    }

    public void enqueue(final SongRecordEntity record) {
        ApiManager.getInstance().create(KtvApi.class).getLyricDownload(record.getSongId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<BaseResponseData<LyricUrlEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<LyricUrlEntity> result) {
                        if (result.data == null || DateStringUtils.isEmpty(result.data.getUrl())) {
                            listener.onDownloadFailure(record, "no lyric");
                        } else {
                            listener.onDownloadSuccess(record, result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listener.onDownloadFailure(record, msg);
                    }
                });
    }
}
