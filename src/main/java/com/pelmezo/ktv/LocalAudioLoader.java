package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.db.upload.UploadAudioEntity;

import java.util.List;

/**
 * The recordings kept on this machine (Room table "upload_audio").
 */
public class LocalAudioLoader {
    private final FileDownloadDao dao;

    public LocalAudioLoader(Context context) {
        // CarPlayDatabase names its getters after other DAOs: getSongRecordDao gives upload_audio's.
        dao = CarPlayDatabase.getInstance(context.getApplicationContext()).getSongRecordDao();
    }

    /** The finished recordings (none still being recorded), to list them. */
    public List<UploadAudioEntity> loadRecords() {
        return dao.getNonRecordingAudios();
    }

    /** The finished recordings, to upload those not yet uploaded. */
    public List<UploadAudioEntity> getAll() {
        return dao.getNonRecordingAudios();
    }

    /** Stores a new recording and returns its id. */
    public long insert(UploadAudioEntity entity) {
        return dao.insert(entity);
    }

    /** Saves a recording's changed state. */
    public void update(UploadAudioEntity entity) {
        dao.update(entity);
    }

    public void delete(UploadAudioEntity entity) {
        dao.delete(entity);
    }
}
