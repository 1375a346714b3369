/*
 * Captures audio through Android's AudioRecord behind one lazily created shared instance, and
 * scales each block that read returns by a gain taken from setVolume. Calls go in the order init,
 * start, read in a loop, stop, then release; start and read do nothing useful until init has built
 * a recorder. Methods return 0 on success and negative codes otherwise.
 */
package com.pelmezo.ktv;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.pelmezo.audiorecorder.tools.PcmData;

/**
 * 原生Android AudioRecord实现的录音
 */
public class AudioRecorder implements RecorderDevice, AudioSource {
    public static AudioRecorder instance = null;

    public static AudioRecorder getInstance() {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder();
                }
            }
        }
        return instance;
    }

    public AudioRecord recorder = null;//AudioRecord对象

    /**
     * Allocates twice the platform minimum buffer. When the platform leaves the recorder
     * uninitialized, it returns -2 and drops the recorder, so later calls see a null recorder.
     */
    public int init(int sampleRateInHz, int channelConfig, int audioFormat) {
        //获取缓冲区大小
        int bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        //实例化AudioRecord
        recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRateInHz, channelConfig, audioFormat, bufferSize*2);

        if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            release();
            Log.e("ThAudioRecord", "ThRecordAndroidAudioRecord init getState error");
            return -2;
        }
        return 0;
    }
    public int release() {
        if (recorder == null) {
            return -1;
        }
        stop();
        if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.release();
        }
        recorder = null;
        return 0;
    }
    public int read(byte[] buffer, int offsetInBytes, int sizeInBytes) {
        if (recorder == null) {
            return 0;
        }
        // Returns 0 instead of blocking when recording has not been started.
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            return 0;
        }
        int size = recorder.read(buffer, offsetInBytes, sizeInBytes);
        // Gain 0, the field default before setVolume, and gain 1 both leave samples untouched.
        // setVolume(150) gives gain 1.5, which scales only the size bytes actually read.
        if (size > 0 && gain > 0 && gain != 1.f) {
            PcmData.NativeChangePCMVolume(buffer, offsetInBytes, size, gain);
        }
        return size;
    }

    public int start() {
        if (recorder == null) {
            return -1;
        }
        // Only a stopped recorder is started; calling start while already recording returns -2.
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            recorder.startRecording(); //开始录音
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                return 0;
            }
        }
        return -2;
    }
    public int stop() {
        if (recorder == null) {
            return -1;
        }
        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            recorder.stop();
            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return 0;
            }
        }
        return -2;
    }

    public float gain;

    /**
     * Volume in percent of the captured level: 100 leaves samples as they are.
     */
    @Override
    public void setVolume(int volume) {
        gain = volume / 100f;
    }
}
