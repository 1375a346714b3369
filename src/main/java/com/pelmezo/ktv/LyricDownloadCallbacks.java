package com.pelmezo.ktv;

import com.pelmezo.data.db.CarPlayDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the lyric file once its address is known, keeps the record (status "2" with the file,
 * "1" when it failed) in the download table and tells LyricEventDispatcher's listeners.
 */
public class LyricDownloadCallbacks {
    public static final String STATUS_FAILED = "1";
    public static final String STATUS_DONE = "2";
    public static LyricDownloadCallbacks INSTANCE;
    public OkHttpClient client;

    public static synchronized LyricDownloadCallbacks getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LyricDownloadCallbacks();
        }
        return INSTANCE;
    }

    public void onSuccess(final SongRecordEntity entity) {
        Schedulers.io().scheduleDirect(() -> {
            boolean ok = download(entity);
            save(entity, ok ? STATUS_DONE : STATUS_FAILED);
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (ok) {
                    LyricEventDispatcher.getInstance().dispatchStart(entity);
                    LyricEventDispatcher.getInstance().dispatchFinish(entity);
                } else {
                    LyricEventDispatcher.getInstance().dispatchMessage(entity, "download failed");
                }
            });
        });
    }

    public void onFailure(final SongRecordEntity entity, final String msg) {
        Schedulers.io().scheduleDirect(() -> {
            save(entity, STATUS_FAILED);
            AndroidSchedulers.mainThread().scheduleDirect(() -> LyricEventDispatcher.getInstance().dispatchMessage(entity, msg));
        });
    }

    public boolean download(SongRecordEntity entity) {
        String path = LyricFileUtils.createLyricFile(entity);
        entity.setFilePath(path);
        if (client == null) {
            client = new OkHttpClient();
        }
        try (Response response = client.newCall(new Request.Builder().url(entity.getUrl()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(path))) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            KtvLog.error("LyricDownloadCallbacks", "歌词下载失败 " + e.getMessage());
            return false;
        }
    }

    public void save(SongRecordEntity entity, String status) {
        entity.setStatus(status);
        AuditionDao dao = CarPlayDatabase.getInstance(AppContext.getContext()).getAuditionRecordDao();
        List<SongRecordEntity> old = dao.queryBySongIdAndType(entity.getSongId(), entity.getFileType());
        if (old != null && !old.isEmpty()) {
            entity.setId(old.get(0).getId());
            dao.update(entity);
        } else {
            entity.setId(dao.insert(entity));
        }
    }
}
