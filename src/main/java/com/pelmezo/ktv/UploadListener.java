package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.UploadUrlEntity;

/**
 * Steps of uploading one recording: the upload URL, the file, then the recording's record.
 */
public interface UploadListener {
    void getUploadUrlError(String error);

    void onGetUploadUrlSuccess(UploadUrlEntity result);

    void uploadFileError(String error);

    void uploadFileSuccess(String url);

    void uploadAudioInfoError();

    void uploadAudioInfoSuccess();
}
