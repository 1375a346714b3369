package com.pelmezo.ktv;

import com.pelmezo.data.db.upload.UploadAudioEntity;

import java.util.List;

/**
 * The recordings list, told by {@link AudioRecordPresenter} what the server answered.
 */
public interface RecordDataView {
    void onRecordsLoaded(List<UploadAudioEntity> records);

    void onLoadFailed(String error);

    void onDeleteSucceeded();

    void onDeleteFailed(String error);
}
