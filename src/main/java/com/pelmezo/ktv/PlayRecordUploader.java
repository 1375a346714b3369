package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.UploadInfoStateEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Posts a sing record of a finished song to the backend ("stb/carplay/user/sing_record"): the
 * record type, the song id and, when there is one, the recording file. The post runs in the
 * background; a failure is only logged.
 */
public class PlayRecordUploader {
    public static final String TAG = "PlayRecordUploader";
    public final boolean withRecording;

    public PlayRecordUploader(boolean withRecording) {
        this.withRecording = withRecording;
    }

    public static PlayRecordUploader create(boolean withRecording) {
        return new PlayRecordUploader(withRecording);
    }

    public void upload(String type, String songId, String recordFile) {
        Map<String, String> body = new HashMap<>();
        body.put("type", type);
        body.put("song_id", songId);
        if (withRecording && recordFile != null) {
            body.put("record_file", recordFile);
        }
        ApiManager.getInstance().create(KtvApi.class).postSingRecord(body)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    UploadInfoStateEntity state = result.data;
                    KtvLog.info(TAG, "upload " + songId + " status " + (state != null && state.isUpload_status()));
                }, e -> KtvLog.error(TAG, "upload " + songId + " failed " + e));
    }
}
