package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.AudioFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;

/** A recorded performance (48 kHz stereo PCM) is encoded to MP3 for upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordedPcmIsEncodedToMp3AndItsLengthReported() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        byte[] pcm = new byte[48000 * 4 * 3];
        for (int i = 0; i < pcm.length; i += 4) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i / 4) / 48000.0));
            pcm[i] = pcm[i + 2] = (byte) v;
            pcm[i + 1] = pcm[i + 3] = (byte) (v >> 8);
        }
        File source = folder.newFile("take.pcm");
        Files.write(source.toPath(), pcm);
        File mp3 = new File(folder.getRoot(), "take-mix.aac");
        int[] seconds = {-1};
        AudioRecorderManager.getInstance().startRecord(source.getPath(), 48000, 12, mp3.getPath(), 48000,
                new CompletionListener() {
                    @Override
                    public void onComplete(int durationSeconds) {
                        seconds[0] = durationSeconds;
                    }

                    @Override
                    public void onError(int code) {
                        seconds[0] = -code;
                    }
                });
        assertEquals(3, seconds[0]);
        byte[] encoded = Files.readAllBytes(mp3.toPath());
        // an MPEG audio frame starts with 11 set bits; 3 s at 128 kbps is about 48 KB
        assertEquals(0xFF, encoded[0] & 0xFF);
        assertEquals(0xE0, encoded[1] & 0xE0);
        assertTrue(encoded.length > 40000 && encoded.length < 60000);
    }

    /** A stream that takes the captured format as is, with a gain of 2, gets its samples doubled. */
    @Test
    public void aStreamAtTheCaptureFormatGetsItsGain() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = offsetInBytes; i + 1 < offsetInBytes + sizeInBytes; i += 2) {
                    audioData[i] = (byte) 1000;
                    audioData[i + 1] = (byte) (1000 >> 8);
                }
                return sizeInBytes;
            }
        });
        RecordConfig config = new RecordConfig(48000, 2, AudioFormat.CHANNEL_IN_STEREO);
        config.gain = 2f;
        RecorderOutputStream stream = new RecorderOutputStream(false, config) {
        };
        new AudioRecorderManager().addOutputStream(stream);
        stream.setNeedData(true);
        try {
            for (int i = 0; i < 300 && stream.buffer.isEmpty(); i++) {
                Thread.sleep(10);
            }
        } finally {
            stream.setNeedData(false);
            ShadowAudioRecord.clearSource();
        }
        byte[] pcm = stream.buffer.readAll();
        assertEquals(2000, (short) ((pcm[0] & 0xff) | (pcm[1] << 8)));
    }
}
