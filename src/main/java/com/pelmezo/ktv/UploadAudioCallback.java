/*
 * Receives audio upload events: start, each uploaded entity, error and finish.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.db.upload.UploadAudioEntity;

public interface UploadAudioCallback {

    void onStart();

    void onUpload(UploadAudioEntity bean);

    void onError();

    void onFinish();
}
