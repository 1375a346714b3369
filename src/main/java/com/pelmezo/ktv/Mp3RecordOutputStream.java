/*
 * Extends the recorder stream so written PCM data goes to an optional AudioDataSink and to the
 * parent stream, while a Runnable save task encodes the inherited buffer into an MP3 file. The
 * task picks a free numbered name under /sdcard/record and writes the encoder header. It then
 * drains the buffer, applies gain and encodes, until stop has been called and the buffer stays
 * empty for several polls. Finally it flushes, closes and reports through completeListener,
 * deleting recordings of ten seconds or less. close stops the current task and points
 * currentSaveTask back at the default one.
 */
package com.pelmezo.ktv;

import android.media.AudioFormat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelmezo.audiorecorder.tools.PcmData;
import com.pelmezo.audiorecorder.tools.TDLameUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.Executors;

public class Mp3RecordOutputStream extends RecorderOutputStream {
    public AudioDataSink audioSink = null;

    public Mp3RecordOutputStream(boolean timeOut) {
        super(timeOut, null);
        Executors.newFixedThreadPool(3);
    }
    public class Mp3SaveTask implements Runnable {

        /**
         * stop writes this and the encoding loop reads it; volatile lets the loop see the change
         * made from another thread.
         */
        public volatile boolean stopped = false;
        public long fileTimestamp = 0L;

        public String logTag = "SaveMp3RecordFileRun";
        /**
         * startMillis is set when run begins and stopMillis when stop is called. Their difference
         * is the recording length that is reported and checked.
         */
        public volatile long startMillis = 0L, stopMillis = 0L; // 用于计算录音总时间
        public float gain = 1f;
        public String fileTag = null;

        public Mp3SaveTask(String recordPath, String fileTag) {
            // The id is that of the constructing thread; createRecordFile later appends the id of
            // the running thread.
            this.logTag = Mp3SaveTask.class.getSimpleName() + "[threadId:" + Thread.currentThread().getId() + "]";
            this.fileTag = fileTag;
            setRecordPath(recordPath);

        }

        public final void sleepQuietly(int time) {
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public final void encodeToMp3(String filePath) throws IOException {
            if (filePath == null)
                return;

            TDLameUtil lameUtil = new TDLameUtil();
            int inSampleRate = AudioRecorderManager.SAMPLE_RATE;
            int inChannels = getConfig().getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
            int inBitRate = getConfig().getBitRate();
            int outBitRate = 128; // 以 128 kbps 的参数进行编码和压缩
            int mp3Quality = 5;
            // 1、初始化lame
            lameUtil.init(inSampleRate, inChannels, inBitRate, outBitRate, mp3Quality);

            // 写入 mp3 文件头信息
            File mp3File = new File(filePath);
            // Opening with "rw" does not truncate, so an old file is deleted first; otherwise its
            // bytes past the new length would remain.
            if (mp3File.exists())
                mp3File.delete();

            RandomAccessFile fos = new RandomAccessFile(mp3File, "rw");
            try {
            byte[] mp3Header = lameUtil.getHeader();
            fos.write(mp3Header, 0, mp3Header.length);

            Log.d(logTag, "saveRecordFile: encode mp3 file:开始编码文件  " + filePath);

            // 缓冲区为空时等待；停止后连续多次为空才结束编码
            byte[] mp3Buffer = null;
            // i counts consecutive empty polls, but only after stop, because the increment is
            // short-circuited while stopped is false. Since the test uses post-increment, the loop
            // breaks on the seventh empty 50 ms poll after stop, at least about 350 ms. Any data
            // resets i to 0.
            for (int i = 0; ; ) {

                if (buffer.isEmpty()) {
                    sleepQuietly(50);
                    if (stopped && i++ > 5) {
                        break;
                    }
                } else {
                    byte[] nextData = buffer.readAll();
                    // The gain is applied in place before encoding; 1f leaves the samples
                    // unchanged.
                    PcmData.changeVolume(nextData, gain);

                    mp3Buffer = lameUtil.encode(nextData);
                    i = 0;
                    if (mp3Buffer == null)
                        continue;

                    fos.write(mp3Buffer, 0, mp3Buffer.length);
                }
            }

            // The flush output is taken first, but the tail encoded from the last MP3 chunk is
            // written before it. mp3Buffer is still null if no data was ever encoded.
            byte[] flushBuffer = lameUtil.flush();
            byte[] flushBuffer2 = lameUtil.encodeTail(mp3Buffer);
            if(flushBuffer2 != null) {
                fos.write(flushBuffer2, 0, flushBuffer2.length);
            }
            // 5、mp3 结束帧
            fos.write(flushBuffer, 0, flushBuffer.length);

            } finally {
                // 清理工作，包括缓存的清理，涉及到的一些文件的关闭
                fos.close();
                // Both the file and the encoder are closed even when a write fails; the
                // IOException then reaches run, which reports it.
                lameUtil.close();
            }
            // The buffer is cleared only when encoding completes without an exception.
            buffer.clear();

            if (completeListener == null) {
                Log.d(logTag, "saveRecordFile: onRecorderCompleteListener is null");
            }

            // The limit is 10 * 1000 ms. For example, a start of 1000 and a stop of 12000 give
            // 11000, so the file is kept. Either way the listener gets the same arguments, and a
            // short file is deleted only after the callback.
            if (stopMillis > 0 && startMillis > 0 && stopMillis > startMillis && stopMillis - startMillis > 10 * 1000) {
                Log.d(logTag, "saveRecordFile: encode mp3 file over :保存文件 " + filePath);
                if (completeListener != null) {
                    completeListener.onComplete(fileTimestamp,stopMillis - startMillis, filePath);
                }
            } else {
                Log.d(logTag, "录音时间不够，删除文件 " + filePath);
                if (completeListener != null) {
                    completeListener.onComplete(fileTimestamp,stopMillis - startMillis, filePath);
                }
                mp3File.delete();
            }
        }

        public boolean isFileAvailable(String filePath) {
            File file = new File(filePath);
            // The result is true when no file exists, meaning the name is free.
            return !file.exists();
        }

        public final String createRecordFile() {
            // 需要存储的文件路径
            String outFilePath = null;

            // 检测文件是否可用，不可用则换名
            int fileId = 0;
            // Names are tried from 1-tag.mp3 upward in the fixed /sdcard/record directory,
            // whatever recordPath was given to the constructor.
            for (fileId = 0; fileId <= 998; fileId++) {
                outFilePath = "/sdcard/record/" + (fileId + 1) + "-" + fileTag + ".mp3";
                if (isFileAvailable(outFilePath)) {
                    break;
                }
            }

            fileTimestamp = System.currentTimeMillis();
            logTag += "[threadId:" + Thread.currentThread().getId() + "](" + fileTimestamp + ")";

            // A path is returned only when one of the names 1 through 998 was free.
            if (fileId + 1 > 998)
                return null;

            Log.d(logTag, "open: filePath = " + outFilePath);
            return outFilePath;
        }

        public void stop() {
            // stopMillis is written before stopped, so when the loop sees stopped, the stop time
            // is already set.
            stopMillis = System.currentTimeMillis();
            stopped = true;
        }

        // 确保录音文件目录存在
        public void setRecordPath(String recordPath) {
            if (recordPath == null) {
                return;
            }

            Log.d(logTag, "setRecordPath " + recordPath);

            File recordPathDir = new File(recordPath);
            if (!recordPathDir.exists())
                recordPathDir.mkdirs();


        }

        @Override
        public void run() {
            startMillis = System.currentTimeMillis();
            String filePath = createRecordFile();

            // When no name is found the error message is empty; an IOException is reported through
            // its toString.
            if (filePath == null) {
                Log.d(logTag, "findRecordFileName error");
                if (completeListener != null) {
                    completeListener.onError("");
                }
                return;
            }

            try {
                encodeToMp3(filePath);
            } catch (IOException e) {
                e.printStackTrace();
                if (completeListener != null) {
                    completeListener.onError(e.toString());
                }
            }

        }
    }



    public Mp3SaveTask defaultSaveTask;
    /**
     * Both fields start as the same task, whose constructor creates /sdcard/record/ when the
     * stream is built. close later restores currentSaveTask to this instance.
     */
    public Mp3SaveTask currentSaveTask = defaultSaveTask = new Mp3SaveTask("/sdcard/record/", "default");

    public RecordCompleteListener completeListener = null;
    public String recordName = "default";



    @Override
    public void close() throws IOException {
        super.close();

        // stop only sets a flag and a time, so encoding finishes on the task's own thread after
        // close returns.
        currentSaveTask.stop();

        currentSaveTask = defaultSaveTask;
    }

    /**
     * Single-byte writes are dropped and reach neither the sink nor the parent buffer.
     */
    @Override
    public void write(int b) throws IOException {

    }

    @Override
    public void write(byte[] b) throws IOException {
        // The sink receives the bytes before the parent stream does.
        if (audioSink != null) {
            audioSink.write(b, 0, b.length);
        }

        super.write(b, 0, b.length);
    }

    @Override
    public void write(@NonNull byte[] b, int off, int len) throws IOException {
        if (audioSink != null) {
            audioSink.write(b, off, len);
        }
        super.write(b, off, len);
    }
}
