package com.pelmezo.ktv;

import com.pelmezo.audiorecorder.tools.TDLameUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One encode request of AudioRecorderManager.startRecord: the 16-bit PCM file at url (sampleRate
 * Hz, channelConfig AudioFormat.CHANNEL_IN_*) is compressed into destPath at outSampleRate, and
 * the listener is told the recording's length in seconds.
 */
public class RequestManager {

    public void request(String url, int sampleRate, int channelConfig, String destPath, int outSampleRate,
                        CompletionListener completionListener) {
        int channels = channelConfig == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        File source = new File(url);
        long pcmBytes = 0;
        TDLameUtil lame = new TDLameUtil();
        lame.init(sampleRate, channels, 16, 128, 5);
        try (InputStream in = new FileInputStream(source)) {
            try (OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[10240];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    pcmBytes += len;
                    byte[] chunk = len == buffer.length ? buffer : java.util.Arrays.copyOf(buffer, len);
                    byte[] mp3 = lame.encode(chunk);
                    if (mp3 != null) {
                        out.write(mp3);
                    }
                }
                out.write(lame.flush());
            } catch (IOException e) {
                KtvLog.error("RequestManager", "write " + destPath + ": " + e.getMessage());
                notifyError(completionListener, 2);
                return;
            }
        } catch (IOException e) {
            KtvLog.error("RequestManager", "read " + url + ": " + e.getMessage());
            notifyError(completionListener, 1);
            return;
        } finally {
            lame.close();
        }
        if (completionListener != null) {
            completionListener.onComplete((int) (pcmBytes / ((long) sampleRate * channels * 2)));
        }
    }

    private static void notifyError(CompletionListener listener, int code) {
        if (listener != null) {
            listener.onError(code);
        }
    }
}
