/*
 * Mutable pairing of an upload audio entity with an integer state that starts at 1; onProgress is
 * an empty callback that overriding classes may fill in.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.db.upload.UploadAudioEntity;

public class UploadAudioHolder {
    public int state = 1;
    public UploadAudioEntity audioEntity;

    public UploadAudioEntity getAudioEntity() {
        return audioEntity;
    }

    public int getState() {
        return state;
    }

    public void setAudioEntity(UploadAudioEntity uploadFileEntity) {
        this.audioEntity = uploadFileEntity;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void onProgress(long progress) {
    }
}
