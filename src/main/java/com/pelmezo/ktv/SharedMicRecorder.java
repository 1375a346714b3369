/*
 * Shares one microphone capture among several RecordOutputStream consumers. A lazily created
 * singleton owns a RecorderDevice chosen by AppConfig and a stereo format at defaultSampleRate.
 * startRecording launches a RecordThread, which initialises the device, polls every 500 ms until
 * some stream is ready, then reads and hands each buffer to every ready stream. The device is
 * stopped whenever no stream is ready. stopRecording clears the flag, waits up to a second for the
 * thread and releases the device. Streams may be added or removed from other threads while the
 * loop runs.
 */
package com.pelmezo.ktv;

import android.media.AudioFormat;

import com.pelmezo.carplay.score.record.ThRecordFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SharedMicRecorder {
    public static SharedMicRecorder instance;
    /**
     * CopyOnWriteArrayList lets the record thread iterate a snapshot while other threads add or
     * remove streams.
     */
    public final List<RecordOutputStream> outputStreams;
    public final RecordOutputStream.AudioFormatConfig audioFormat;
    /**
     * Volatile, so the record thread sees stopRecording's false at its next loop check.
     */
    public volatile boolean isRecording;
    public RecordThread recordThread;
    public RecorderDevice recorder = null;
    public ReadErrorListener errorListener = null;

    public static int defaultSampleRate = 48000;

    public class RecordThread extends Thread {

        public RecordThread(String name) {
            super(name);
        }

        /**
         * Reports code 0 for a missing recorder; read failures instead pass the actual read
         * result.
         */
        public final void notifyError() {
            if (errorListener != null) {
                errorListener.onReadError(0);
            }
        }

        @Override
        public void run() {
            try {
                if (outputStreams == null) {
                    return;
                }
                // One buffer is reused for every read, so its contents are overwritten by the next
                // read after each write returns.
                byte[] buffer = new byte[10240];

                if (recorder == null) {
                    notifyError();
                    return;
                }
                int res = recorder.init(audioFormat.getSampleRate(), audioFormat.getChannelCount(), audioFormat.getChannelMask());
                // A negative init result ends the thread without notifying the error listener,
                // unlike a missing recorder.
                if (res < 0) {
                    KtvLog.error("AudioRecorder", "RecordThread: thRecorder init failed ,res:" + res);
                    return;
                }
                while (isRecording) {
                    // Poll until at least one output stream is ready
                    try {
                        // The sleep comes before the ready check, so capture begins at least 500
                        // ms after startRecording. An interrupt from stopRecording only cuts the
                        // sleep short, and the isRecording check then ends the loop.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!hasActiveOutputStream()) {
                        continue;
                    }

                    // The device is started each time a stream becomes ready and stopped below
                    // once none is, so the mic runs only while some consumer is ready.
                    int result = recorder.start();
                    KtvLog.info("AudioRecorder", "start record......" + "result " + result);
                    while (hasActiveOutputStream() && isRecording) {
                        int readSize = recorder.read(buffer, 0, buffer.length);
                        // A read of zero or less is passed to the listener and retried after 500
                        // ms without stopping the device.
                        if (readSize <= 0) {
                            KtvLog.error("AudioRecorder", "audioRecord.read error ");
                            if (errorListener != null) {
                                errorListener.onReadError(readSize);
                            }
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                        // A stream that is not ready gets onNotReady instead of data. An
                        // IOException from one stream's write does not stop delivery to the
                        // others.
                        for (RecordOutputStream outputStream : outputStreams) {
                            if (!outputStream.isReady()) {
                                outputStream.onNotReady();
                                continue;
                            }
                            try {
                                outputStream.write(buffer, 0, readSize);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    recorder.stop();
                    KtvLog.info("AudioRecorder", "stop record.....");
                }
            } catch (Exception e) {
                e.printStackTrace();
                KtvLog.info("AudioRecorder", "Exception stop record.....");
                // Any other exception stops the device and ends the thread; the recorder is
                // non-null here because a null one returns earlier.
                recorder.stop();
            }
        }
    }

    public SharedMicRecorder() {
        outputStreams = new CopyOnWriteArrayList<>();
        recordThread = null;
        recorder = createRecorder();
        // The rate is read from defaultSampleRate at construction, so later changes to that static
        // leave an existing instance unchanged.
        audioFormat = new RecordOutputStream.AudioFormatConfig(defaultSampleRate, 2, AudioFormat.CHANNEL_IN_STEREO);
        audioFormat.setSampleRate(defaultSampleRate);
    }

    public static RecorderDevice createRecorder() {
        KtvLog.info("AudioRecorder", "android record");
        if (AppConfig.useSocketRecorder()) {
            return ThRecordFactory.createRecorder(ThRecordFactory.AudioRecordType.SOCKET);
        } else {
            return ThRecordFactory.createRecorder(ThRecordFactory.AudioRecordType.ANDROID_DEFAULT);
        }
    }

    public static SharedMicRecorder getInstance() {
        // Locking on the class ensures only one instance is created when several threads call this
        // at once.
        synchronized (SharedMicRecorder.class) {
            if (instance == null) {
                instance = new SharedMicRecorder();
            }
            return instance;
        }
    }

    public void addOutputStream(RecordOutputStream stream) {
        if (null != stream && null != outputStreams) {
            KtvLog.info("AudioRecorder", "addOutputStream: " + stream.describe());
            // A stream already present, judged by equals, is not added twice.
            if (outputStreams.contains(stream)) {
                KtvLog.info("AudioRecorder", "recorderOutputStreams: contains" + stream.describe());
                return;
            }
            outputStreams.add(stream);
            KtvLog.info("AudioRecorder", "addOutputStream: recorderOutputStreams size" + outputStreams.size());
        }
    }

    /**
     * True if at least one stream reports ready.
     */
    public final boolean hasActiveOutputStream() {
        boolean active = false;
        for (RecordOutputStream os : outputStreams) {
            if (os.isReady()) {
                active = true;
            }
        }
        return active;
    }

    public RecordOutputStream.AudioFormatConfig getAudioFormat() {
        return audioFormat;
    }

    public void removeOutputStream(RecordOutputStream stream) {
        if (null != stream && null != outputStreams) {
            KtvLog.info("AudioRecorder", "removeOutputStream: " + stream.describe());
            outputStreams.remove(stream);
        }
    }

    public void setErrorListener(ReadErrorListener listener) {
        errorListener = listener;
    }

    public void setVolume(int volume) {
        if (recorder != null) {
            recorder.setVolume(volume);
        }
    }

    public synchronized void startRecording() {
        isRecording = true;
        // A still-live thread is reused. Setting isRecording first lets a thread that has not yet
        // seen a stop keep looping.
        if (recordThread == null || !recordThread.isAlive()) {
            recordThread = new RecordThread("RecordThread");
            recordThread.start();
        }
        KtvLog.info("AudioRecorder", "AudioRecorder start");
    }

    public synchronized void stopRecording() {
        isRecording = false;

        if (null != recordThread) {
            recordThread.interrupt();
            // Bounded: a read blocked in the device ends only at the release below, and the
            // thread may be waiting for a lock the caller holds (a stream's write).
            try {
                recordThread.join(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller still sees the interruption.
                Thread.currentThread().interrupt();
            }
            // The reference is dropped even if the thread outlived the join, so the next
            // startRecording creates a new thread.
            recordThread = null;
        }

        if (null != recorder) {
            // The device is released but kept, and the next RecordThread calls init on it again.
            recorder.release();
        }

        KtvLog.info("AudioRecorder", "AudioRecorder stop");
    }

    public interface ReadErrorListener {
        void onReadError(int code);
    }
}
