/*
 * Queues recorded songs and uploads them one at a time through a fixed chain of steps: encode the
 * source file to AAC, ask for an upload URL, upload the file, then upload the recording's info.
 * currentTask is the single task in flight, and startNextTask starts the queue head only while it
 * is null. The UploadPresenter reports each step back through the UploadListener methods here,
 * which advance the task or, on error, retry or drop it and start the next. Status strings are
 * written to the local database in the background, and registered listeners hear start, progress,
 * finish and failure.
 */
package com.pelmezo.ktv;

import android.annotation.SuppressLint;

import com.pelmezo.data.api.entity.UploadUrlEntity;
import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.manager.NetworkManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UploadAudioManager implements UploadListener, IntCallback {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    public static UploadAudioManager instance;
    public final LocalAudioLoader dao;
    public final UploadPresenter uploader;
    public final AudioRecorderManager encoder;
    /**
     * Pending tasks in order; startNextTask takes the head, and retried tasks are moved to the
     * tail.
     */
    public final List<UploadAudioHolder> uploadQueue;
    public final List<UploadAudioCallback> listeners;
    /**
     * Set by the first executeUpload so later calls skip reloading stored records.
     */
    public boolean isUploading = false;
    /**
     * The task whose step is running; every uploader callback dereferences it, so it must be set
     * when those callbacks arrive.
     */
    public UploadAudioHolder currentTask;

    public UploadAudioManager() {
        this.uploadQueue = new ArrayList<>();
        this.listeners = new ArrayList<>();

        this.dao = new LocalAudioLoader(AppContext.getContext());
        this.uploader = new UploadPresenter();
        // Registers this manager to receive the uploader's step results.
        this.uploader.attachView(this);


        // init runs before getInstance so the encoder used by convertAndUpload is set up.
        AudioRecorderManager.init(0);
        this.encoder = AudioRecorderManager.getInstance();
    }

    public static UploadAudioManager getInstance() {
        if (instance == null) {
            synchronized (UploadAudioManager.class) {
                if (instance == null) {
                    instance = new UploadAudioManager();
                }
            }
        }

        return instance;
    }

    /**
     * Online with an empty queue, stored records are loaded and started; offline, every queued
     * task is failed with "-1"; online with tasks already queued, nothing happens.
     */
    public void resumeUploads() {
        if (NetworkManager.getInstance().isConnected()) {
            if (uploadQueue.size() == 0) {
                loadLocalRecords();
            }
        } else {
            failAllTasks("-1");
        }
    }


    /**
     * 开始上传
     */
    public void executeUpload() {
        if (!isUploading) {
            // Stored records are queued and the head started before the flag is set.
            loadLocalRecords();
            KtvLog.log("UploadAudioManager", "executeUpload 本地未上传录音数量：" + uploadQueue.size() + "， 开始上传");
            isUploading = true;
        }
    }

    public void removeListener(UploadAudioCallback listener) {
        listeners.remove(listener);
    }

    /**
     * The record and files are removed first. currentTask is cleared only if the removed entity
     * was the running one, so startNextTask can pick the new head; its steps still running are
     * cancelled first, so that their answers reach no other task.
     */
    public void removeUploadTask(UploadAudioEntity audioEntity) {
        finishUpload(audioEntity);
        if (currentTask != null && audioEntity.getId() == currentTask.getAudioEntity().getId()) {
            uploader.disposables.clear();
            currentTask = null;
            startNextTask();
        }

    }

    /**
     * Deletes the database row in the background, then the source and AAC files, then drops the
     * first queued holder with the same entity id; a null entity does nothing. Used for completed
     * uploads and for discarded tasks alike.
     */
    public final void finishUpload(UploadAudioEntity audioEntity) {
        if (null != audioEntity) {
            runOnBackground(s -> dao.delete(audioEntity));
            FileUtils2.deletePath(audioEntity.getSourcePath());
            KtvLog.log("UploadAudioManager", "上传完成删除本地混音源文件："+audioEntity.getSourcePath());

            FileUtils2.deletePath(audioEntity.getFilePath());
            KtvLog.log("UploadAudioManager", "上传完成删除本地AAC文件："+audioEntity.getFilePath());
            UploadAudioHolder removeHolder = null;
            for (UploadAudioHolder uploadAudioHolder : uploadQueue) {
                if (uploadAudioHolder.getAudioEntity().getId() == audioEntity.getId()) {
                    removeHolder = uploadAudioHolder;
                    break;
                }
            }
            if (null != removeHolder) {
                uploadQueue.remove(removeHolder);
            }
        }
    }

    public void addListener(UploadAudioCallback listener) {
        listeners.add(listener);
    }

    /**
     * Each stored record becomes a new holder marked "1" in the database; the head is then started
     * if no task is running.
     */
    public final void loadLocalRecords() {
        List<UploadAudioEntity> localTasks = dao.getAll();

        for (UploadAudioEntity voice : localTasks) {
            UploadAudioHolder task = new UploadAudioHolder();
            task.setAudioEntity(voice);
            uploadQueue.add(task);
            setUploadStatus2("1", task);
        }
        startNextTask();
    }


    /**
     * 失败所有任务
     */
    public final void failAllTasks(String status) {
        // Every queued task is marked, persisted and toasted, then the queue is cleared; listeners
        // hear one onError for the whole batch, and a set currentTask is also marked through
        // notifyListenersFailed.
        for (UploadAudioHolder task : uploadQueue) {
            task.getAudioEntity().setUploadStatus(status);
            runOnBackground(s -> dao.update(task.getAudioEntity()));
            ToastUtil.showToastText(AppContext.getContext(), "《" + task.getAudioEntity().getSong_name() + "》上传失败");
        }
        uploadQueue.clear();
        notifyListenersFailed();
    }

    /**
     * 设置上传状态
     */
    public final void setUploadStatus2(String status, UploadAudioHolder task) {
        task.getAudioEntity().setUploadStatus(status);
        runOnBackground(s -> dao.update(task.getAudioEntity()));
    }

    /**
     * Returns true only when it has just started the head task. Example: isEncodeMP3 "0" goes to
     * encoding; "1" with an empty file URL goes to requesting a URL; "1" with a URL saved by
     * uploadFileSuccess skips straight to the info upload.
     */
    public final boolean startNextTask() {
        if (!NetworkManager.getInstance().isConnected()) {
            failAllTasks("-1");
            return false;
        } else {
            if (uploadQueue.size() > 0 && currentTask == null) {
                currentTask = uploadQueue.get(0);
                if (!"1".equals(currentTask.getAudioEntity().getIsEncodeMP3())) {
                    //将PCM文件转换成AAC文件
                    convertAndUpload(currentTask.getAudioEntity());
                } else if (DateStringUtils.isEmpty(currentTask.getAudioEntity().getFileUrl())) {
                    uploader.requestUploadUrl(currentTask.getAudioEntity().getFilePath());
                    KtvLog.log("UploadAudioManager", "nextUploadTask 获取文件上传路径");
                } else {
                    uploader.uploadAudioInfo(currentTask.getAudioEntity());
                    KtvLog.log("UploadAudioManager", "nextUploadTask 上传录音信息");
                }
                return true;
            }
            return false;
        }
    }


    /**
     * Encodes only when both the source file and the target file exist, else the task fails. The encoder writes filePath,
     * and the emitted duration decides whether the upload continues.
     */
    public final void convertAndUpload(UploadAudioEntity task) {

        if (FileUtils2.fileExists(task.getSourcePath()) && FileUtils2.fileExists(task.getFilePath())) {
            // The subscription goes into the uploader's disposables so removeUploadTask can cancel
            // an encode in progress.
            uploader.disposables.add(RxFlowable.<Integer>create(emitter -> {
                KtvLog.log("UploadAudioManager", "正在将PCM文件转换成AAC文件");
                long startTime = System.currentTimeMillis();
                // This lambda emits nothing itself; any duration handled below comes through the
                // emitter passed to EncodeCallback.
                encoder.startRecord(task.getSourcePath(), 48000, 12, task.getFilePath(), 48000, new EncodeCallback(this,task,startTime,emitter));
            }, BackpressureMode.BUFFER)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(duration -> {
                    KtvLog.log("UploadAudioManager", "转换完成，继续进行任务上传,文件本地路径: " + task.getFilePath());
                    KtvLog.log("UploadAudioManager", "录音时间：" + String.valueOf(duration));
                    // A duration above 1 continues to the URL request; 1 or less discards the task
                    // and its files through finishUpload, with no listener told, and moves on.
                    if (duration > 1) {
                        uploader.requestUploadUrl(currentTask.getAudioEntity().getFilePath());
                    } else {
                        finishUpload(task);
                        currentTask = null;
                        startNextTask();
                    }
                }));
        } else {
            // A missing file drops the task from the queue but keeps its record;
            // notifyListenersFailed runs before currentTask is cleared so the task is marked "-1".
            uploadQueue.remove(currentTask);
            notifyListenersFailed();
            currentTask = null;
            startNextTask();
        }
    }


    public final void notifyTaskStarted(UploadAudioHolder task) {
        setUploadStatus2("1", task);
        for (int i = 0; i < listeners.size(); i++) {
            UploadAudioCallback callback = listeners.get(i);
            callback.onStart();
        }
    }

    /**
     * Marks the running task "-1" if there is one, so callers must call this before clearing
     * currentTask.
     */
    public final void notifyListenersFailed() {
        if (currentTask != null) {
            setUploadStatus2("-1", currentTask);
        }

        for (int i = 0; i < listeners.size(); i++) {
            UploadAudioCallback callback = listeners.get(i);
            callback.onError();
        }
    }

    public void addUploadTask(UploadAudioEntity audioEntity) {
        UploadAudioHolder task = new UploadAudioHolder();
        task.setAudioEntity(audioEntity);
        audioEntity.setUploadStatus("1");

        uploadQueue.add(task);

        // Listeners hear onStart only when this call started a task; the status set above reaches
        // the database only through notifyTaskStarted.
        if (startNextTask()) {
            notifyTaskStarted(task);
        }
        KtvLog.log("UploadAudioManager", "addUploadTask 添加上传任务，当前任务数量：" + uploadQueue.size());
    }

    public final void notifyFinished() {
        for (int i = 0; i < listeners.size(); i++) {
            UploadAudioCallback callback = listeners.get(i);
            callback.onFinish();
        }
    }

    /**
     * Emits one empty string on the I/O scheduler so the database call in consumer runs there.
     * The subscription is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    public static void runOnBackground(Consumer<String> consumer) {
        Observable.just("")
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(consumer);
    }

    @Override
    public void getUploadUrlError(String error) {
        // state counts retries for the whole task and is shared by the URL, file and info steps.
        // Example: failures at state 0, 1 and 2 raise it to 3, each time moving the task to the
        // tail; the next failure removes it and marks it failed.
        if (currentTask.getState() < 3) {
            currentTask.setState(currentTask.getState() + 1);
            uploadQueue.remove(currentTask);
            uploadQueue.add(currentTask);
            KtvLog.log("UploadAudioManager", "getUploadUrlError 获取文件上传路径失败，将重试3次，当前为第" + currentTask.getState() + "次重试");
        } else {
            uploadQueue.remove(currentTask);
            notifyListenersFailed();
            KtvLog.log("UploadAudioManager", "getUploadUrlError 获取文件上传路径失败");
        }
        // Cleared in both branches so startNextTask can run the new head, which may be another
        // task or this same one.
        currentTask = null;
        startNextTask();
    }

    @Override
    public void onGetUploadUrlSuccess(UploadUrlEntity result) {
        // This manager is passed as the progress callback, so upload progress arrives at onValue.
        uploader.uploadFile(result.getToken(), result.getFile_name(), currentTask.getAudioEntity().getFilePath(), result.getUrl(), this);
        KtvLog.log("UploadAudioManager", "getUploadUrlSuccess 获取文件上传路径成功，文件地址：" + result.getUrl());
    }

    @Override
    public void uploadFileError(String error) {
        // Same retry rule and shared counter as getUploadUrlError.
        if (currentTask.getState() < 3) {
            currentTask.setState(currentTask.getState() + 1);
            uploadQueue.remove(currentTask);
            uploadQueue.add(currentTask);
            KtvLog.log("UploadAudioManager", "uploadFileError 录音文件上传路径失败，将重试3次，当前为第" + currentTask.getState() + "次重试");
        } else {
            uploadQueue.remove(currentTask);
            notifyListenersFailed();
            KtvLog.log("UploadAudioManager", "uploadFileError 录音文件上传路径失败");
        }
        currentTask = null;
        startNextTask();
    }

    @Override
    public void uploadFileSuccess(String url) {
        UploadAudioEntity audioEntity = currentTask.getAudioEntity();
        // The URL is persisted before the info upload so a reloaded record resumes at the info
        // step instead of uploading the file again.
        audioEntity.setFileUrl(url);
        runOnBackground(s -> dao.update(audioEntity));
        uploader.uploadAudioInfo(audioEntity);
        KtvLog.log("UploadAudioManager", "uploadFileSuccess 录音文件上传成功，文件地址：" + url);
    }

    @Override
    public void uploadAudioInfoError() {
        // Same retry rule and shared counter as the other two error handlers.
        if (currentTask.getState() < 3) {
            currentTask.setState(currentTask.getState() + 1);
            uploadQueue.remove(currentTask);
            uploadQueue.add(currentTask);
            KtvLog.log("UploadAudioManager", "uploadAudioInfoError 录音信息上传失败，将重试3次，当前为第" + currentTask.getState() + "次重试");
        } else {
            uploadQueue.remove(currentTask);
            notifyListenersFailed();
            KtvLog.log("UploadAudioManager", "uploadAudioInfoError 录音信息上传失败");
        }
        currentTask = null;
        startNextTask();
    }

    @Override
    public void uploadAudioInfoSuccess() {
        // finishUpload also takes the task out of the queue, so startNextTask picks the following
        // one.
        finishUpload(currentTask.getAudioEntity());
        notifyFinished();
        currentTask = null;
        startNextTask();
        KtvLog.log("UploadAudioManager", "uploadAudioInfoSuccess 录音信息上传成功");
    }

    /**
     * Reads currentTask, so it must only run while a task is active, as it does from onValue.
     */
    public final void notifyProgress() {
        for (int i = 0; i < listeners.size(); i++) {
            UploadAudioCallback callback = listeners.get(i);
            callback.onUpload(currentTask.getAudioEntity());
        }
    }


    @Override
    public void onValue(int value) {
        // Progress is stored on the holder before listeners are told.
        currentTask.onProgress(value);
        notifyProgress();
    }
}
