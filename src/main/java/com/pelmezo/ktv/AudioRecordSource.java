/*
 * Wraps one Android AudioRecord that captures audio from the default recording source and reports
 * most outcomes as int codes, with 0 for success and negative values for failure. All methods
 * share the audioRecord field. init creates it, start and stop move it between the stopped and
 * recording states, read pulls bytes only while recording, and release stops it and sets the field
 * back to null. Call init before start; while the field is null, every other method returns early.
 */
package com.pelmezo.ktv;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class AudioRecordSource implements AudioSource{

    public AudioRecord audioRecord;
    public static AudioRecordSource instance;

    public  AudioRecordSource(){
        audioRecord = null;
    }

    public static AudioRecordSource getInstance(){
        if(instance == null){
            synchronized (AudioRecordSource.class){
                if(instance == null){
                    instance = new AudioRecordSource();
                }
            }
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int init(int audioSimpleRate,int channels,int encoding) {
        int buffSize = 0;

        // The buffer is twice the platform minimum for these parameters, so a reported minimum of
        // 3840 bytes gives 7680.
        buffSize = AudioRecord.getMinBufferSize(audioSimpleRate,channels,encoding) * 2;
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
                audioSimpleRate,channels,encoding,buffSize);

        if (audioRecord == null) {
            KtvLog.error("RecordSharedImplBg", "ThRecordImplAudioRecord init new error");
            return -1;
        }
        // A recorder that failed to initialize is released and the field is cleared, so start and
        // read have nothing left to use, and init returns -2.
        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            release();
            KtvLog.error("RecordSharedImplBg", "ThRecordImplAudioRecord init getState error");
            return -2;
        }
        return 0;
    }

    @Override
    public int read(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        int readBytes = 0;

        if(audioRecord == null)
            return readBytes;

        // Returns 0 instead of reading when the recorder is not recording; otherwise the
        // AudioRecord.read result is passed through, which can be a negative error code.
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            return readBytes;
        }
        readBytes = audioRecord.read(audioData, offsetInBytes, sizeInBytes);
        return readBytes;
    }

    @Override
    public int release() {
        if (audioRecord == null)
            return -1;

        // Stopping first lets release be called during capture; the native release runs only for a
        // recorder that reached STATE_INITIALIZED.
        stop();
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
        }
        audioRecord = null;
        return 0;
    }

    @Override
    public int start() {
        if(audioRecord == null){
            return -1;
        }
        // 只有从停止状态成功进入录音状态才返回 0
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            // -1 means there is no recorder; -2 covers both a recorder that was already recording
            // and a start that did not reach the recording state.
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                return 0;
            }
        }
        return -2;
    }

    @Override
    public int stop() {
        if(audioRecord == null){
            return -1;
        }
        // 只有从录音状态成功进入停止状态才返回 0
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            if(audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED){
                return 0;
            }
        }
        return -2;
    }
}
