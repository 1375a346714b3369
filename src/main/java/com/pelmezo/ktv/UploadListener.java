package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.UploadUrlEntity;

/**
 * Steps of uploading one recording: the upload URL, the file, then the recording's record. The
 * {@link UploadPresenter} answers them as its {@link UploadView}, under the view's names.
 */
public interface UploadListener extends UploadView {
    void getUploadUrlError(String error);

    void onGetUploadUrlSuccess(UploadUrlEntity result);

    void uploadFileError(String error);

    void uploadFileSuccess(String url);

    void uploadAudioInfoError();

    void uploadAudioInfoSuccess();

    @Override
    default void onUrlSuccess(UploadUrlEntity entity) {
        onGetUploadUrlSuccess(entity);
    }

    @Override
    default void onUrlFailed(String message) {
        getUploadUrlError(message);
    }

    @Override
    default void onFileUploaded(String url) {
        uploadFileSuccess(url);
    }

    @Override
    default void onFileFailed(String message) {
        uploadFileError(message);
    }

    @Override
    default void onUploadSuccess() {
        uploadAudioInfoSuccess();
    }

    @Override
    default void onUploadFailed() {
        uploadAudioInfoError();
    }
}
