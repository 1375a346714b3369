package com.pelmezo.ktv;

import com.pelmezo.data.db.upload.UploadAudioEntity;

import java.util.List;

/**
 * DAO of table "upload_audio" (recordings waiting for upload).
 */
public interface FileDownloadDao {
    long insert(UploadAudioEntity entity);

    void delete(UploadAudioEntity task);

    List<UploadAudioEntity> getNonRecordingAudios();

    void update(UploadAudioEntity task);
}
