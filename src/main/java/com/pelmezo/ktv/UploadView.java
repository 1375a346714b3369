package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.UploadUrlEntity;

/**
 * View of the upload presenters (machine info, recordings). Each callback does nothing unless the
 * view overrides it; a failed machine-info upload is a failed load of the page.
 */
public interface UploadView extends BaseView {

    default void onLoadFailed() {
    }

    default void onUploadBarInfoSucceeded() {
    }

    default void onUploadBarInfoFailed() {
        onLoadFailed();
    }

    default void onUrlSuccess(UploadUrlEntity entity) {
    }

    default void onUrlFailed(String message) {
    }

    default void onUploadSuccess() {
    }

    default void onUploadFailed() {
    }

    default void onFileUploaded(String url) {
    }

    default void onFileFailed(String message) {
    }
}
