package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.UploadUrlEntity;

/**
 * View told how an upload went: the machine info of the home page, or a recording (its upload
 * address, then the file). A view implements the answers it shows; the others do nothing.
 */
public interface UploadView {
    default void onUploadBarInfoSucceeded() {
    }

    default void onUploadBarInfoFailed() {
    }

    default void onUrlSuccess(UploadUrlEntity entity) {
    }

    default void onUrlFailed(String message) {
    }

    default void onUploadSuccess() {
    }

    default void onUploadFailed() {
    }
}
