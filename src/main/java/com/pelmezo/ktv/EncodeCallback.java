package com.pelmezo.ktv;

import com.pelmezo.data.db.upload.UploadAudioEntity;

import io.reactivex.FlowableEmitter;

/**
 * The end of encoding one recording for its upload: the record is marked encoded, with its length
 * in seconds, and saved; the length goes on to the upload. A failed encoding gives 0, so the
 * recording is not uploaded.
 */
public class EncodeCallback implements CompletionListener {
    private final UploadAudioManager manager;
    private final UploadAudioEntity task;
    private final long startTime;
    private final FlowableEmitter<Integer> emitter;

    public EncodeCallback(UploadAudioManager manager, UploadAudioEntity task, long startTime, FlowableEmitter<Integer> emitter) {
        this.manager = manager;
        this.task = task;
        this.startTime = startTime;
        this.emitter = emitter;
    }

    @Override
    public void onComplete(int durationSeconds) {
        KtvLog.log("UploadAudioManager", "encoded in " + (System.currentTimeMillis() - startTime) + " ms");
        task.setIsEncodeMP3("1");
        task.setDuration(String.valueOf(durationSeconds));
        manager.dao.update(task);
        emitter.onNext(durationSeconds);
        emitter.onComplete();
    }

    @Override
    public void onError(int code) {
        KtvLog.log("UploadAudioManager", "encoding failed: " + code);
        emitter.onNext(0);
        emitter.onComplete();
    }
}
