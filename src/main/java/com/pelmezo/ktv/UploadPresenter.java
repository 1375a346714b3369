/*
 * Reports the outcome of three separate upload steps to an UploadView: requestUploadUrl fetches a
 * signed upload URL for a file name, uploadFile sends the file through the shared Uploader with
 * percent progress, and uploadAudioInfo posts the recording's metadata. Each UploadView call is
 * guarded by a getView() null check made when the result arrives, so a detached view receives
 * nothing. Nothing here chains the three steps; the caller decides their order. uploadFile ties
 * its transfer to the inherited disposables set, so disposing that set silences its progress and
 * completion reports.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.UploadInfoStateEntity;
import com.pelmezo.data.api.entity.UploadUrlEntity;
import com.pelmezo.data.db.upload.UploadAudioEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadPresenter extends UploadApiPresenter {

    /**
     * One instance performs every file transfer started by uploadFile on this presenter.
     */
    public final Uploader uploader = new Uploader();

    /**
     * Builds a new map holding only the entries whose value DateStringUtils.isEmpty does not flag,
     * so the caller's map is left unchanged.
     */
    public final Map<String, String> filterNonEmpty(Map<String, String> params) {
        Map<String, String> filteredParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!DateStringUtils.isEmpty(entry.getValue())) {
                filteredParams.put(entry.getKey(), entry.getValue());
            }
        }
        return filteredParams;
    }

    public void requestUploadUrl(String userSignUrl) {
        // Only the last path segment is sent, so "/sdcard/rec/a.mp3" is signed as "a.mp3".
        String fileName = new File(userSignUrl).getName();
        // The endpoint is rebuilt from ApiConfig.getBaseUrl() on every call, so a changed base URL
        // applies to the next request.
        subscribe(ApiManager.getInstance().getService(KtvApi.class).getUploadUrl(
                ApiConfig.getBaseUrl() + "stb/carplay/song/upload/sign",
                "wow-record",
                "car",
                fileName
        ), new ResponseCallback<UploadUrlEntity>() {
            @Override
            public void onError(int code, String message) {
                KtvLog.log("UploadPresenter", "获取上传Url失败 getView() is null = " + (getView() == null));
                if (getView()  != null)
                    ((UploadView) getView()).onUrlFailed(message);
                KtvLog.log("UploadPresenter", "getUploadUrl 获取上传URL失败，message：" + message);
            }

            @Override
            public void onSuccess(UploadUrlEntity entity) {
                KtvLog.log("UploadPresenter", "获取上传Url成功 getView() is null = " + (getView() == null));
                if (getView() != null)
                    ((UploadView) getView()).onUrlSuccess(entity);
                KtvLog.log("UploadPresenter", "getUploadUrl 获取上传URL成功，路径：" + entity.getUrl());
            }
        });
    }

    /**
     * Turns the entity into string form fields, then strips empty values before posting so blank
     * fields are left out of the request.
     */
    public void uploadAudioInfo(UploadAudioEntity audioEntity) {
        Map<String, String> map = new HashMap<>();
        map.put("unionid", audioEntity.getUnionId());
        map.put("song_id", audioEntity.getSongId());
        map.put("song_name", audioEntity.getSong_name());
        map.put("singer_id", audioEntity.getSinger_id());
        map.put("singer_name", audioEntity.getSinger_name());
        map.put("address", audioEntity.getAddress());
        map.put("create_time", audioEntity.getCreate_time() + "");
        map.put("record_url", audioEntity.getFileUrl());
        map.put("record_duration", audioEntity.getDuration() + "");
        map.put("src", AppConfig.getSrc());
        // A score of "-1" is sent as empty and is therefore dropped by the filter below;
        // getScore() must be non-null here or equals throws.
        map.put("score", audioEntity.getScore().equals("-1") ? "" : audioEntity.getScore() + "");
        map.put("level", audioEntity.getLevel());
        map = filterNonEmpty(map);
        request(ApiManager.getInstance().getService(KtvApi.class).postSingRecord(map), new SimpleApiCallback<UploadInfoStateEntity>() {
            @Override
            public void onFailure(int code, String message) {
                // Base failure handling runs first; the view is notified and the failure logged
                // only when a view is still attached.
                super.onFailure(code, message);
                if (getView() != null) {
                    ((UploadView) getView()).onUploadFailed();
                    KtvLog.log("UploadPresenter", "uploadAudioInfo 上传录音信息失败 code = " + code + " message = " + message);
                }
            }

            @Override
            public void onSuccess(UploadInfoStateEntity uploadAudioResultEntity) {
                KtvLog.log("UploadPresenter", "上传录音信息成功 getView() is null = " + (getView() == null));
                if (getView() != null) {
                    // A successful call can still carry a server-side rejection, which reaches the
                    // view through the same onUploadFailed as a network failure.
                    if (uploadAudioResultEntity.isUpload_status()) {
                        ((UploadView) getView()).onUploadSuccess();
                        KtvLog.log("UploadPresenter", "uploadAudioInfo 上传录音信息成功");
                    } else {
                        KtvLog.log("UploadPresenter", "uploadAudioInfo 上传录音信息失败");
                        ((UploadView) getView()).onUploadFailed();
                    }
                }
            }
        });
    }

    /**
     * url is the local file path that is read, ftpUrl is only echoed back to the view on success,
     * and callback receives whole percentages.
     */
    public void uploadFile(String source, String type, String url, String ftpUrl, IntCallback callback) {
        File token = new File(url);
        // Cancelled with the other requests: it then reports nothing more.
        Disposable upload = Disposables.empty();
        // Disposables.empty() holds no work of its own; it serves only as a flag that the lambdas
        // below poll.
        disposables.add(upload);
        // upload::isDisposed is passed as the last option, so the uploader can ask whether this
        // transfer was cancelled.
        UploadOptions op = new UploadOptions(null, null, false, (key, percent) -> {
            //进行中。。。
            if (upload.isDisposed()) return;
            // percent is treated as a fraction: 0.456 becomes (int) 45.6 = 45, truncated rather
            // than rounded.
            int progress = (int) (percent * 100);
            callback.onValue(progress);
            KtvLog.log("UploadPresenter", "uploadFile progress: " + progress + "%");
        }, upload::isDisposed);
        uploader.upload(token, type, source, (key, resp, data) -> {
            //上传结束。。。
            if (getView() == null || upload.isDisposed()) return;
            if (resp.isOk()) {
                ((UploadView) getView()).onFileUploaded(ftpUrl);
                KtvLog.log("UploadPresenter","uploadFile 文件上传成功，地址: " + ftpUrl);
            } else {
                KtvLog.log("UploadPresenter","uploadFile 文件上传是失败， message =" + resp.message + "， error = " + resp.error);
                ((UploadView) getView()).onFileFailed(resp.message);
            }
        }, op);
    }
}
