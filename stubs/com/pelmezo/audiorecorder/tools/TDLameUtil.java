/*
 * Stand-in for the Java side of the native "thunder_record" MP3 encoder (a LAME build), which
 * can't be had: it hands the PCM on to jump3r, the served Java port of LAME.
 */
package com.pelmezo.audiorecorder.tools;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.ByteArrayOutputStream;

import javax.sound.sampled.AudioFormat;

public class TDLameUtil {
    private LameEncoder encoder;
    private byte[] out;

    /**
     * inBitRate is the bits of one PCM sample (16), outBitRate the MP3 rate in kbps, quality 0
     * (best) to 9.
     */
    public void init(int inSampleRate, int inChannels, int inBitRate, int outBitRate, int quality) {
        AudioFormat pcm = new AudioFormat(inSampleRate, inBitRate, inChannels, true, false);
        encoder = new LameEncoder(pcm, outBitRate, LameEncoder.CHANNEL_MODE_AUTO, quality, false);
        out = new byte[encoder.getMP3BufferSize()];
    }

    /** LAME writes no header before the first frame. */
    public byte[] getHeader() {
        return new byte[0];
    }

    /** The MP3 bytes of this PCM, or null when LAME keeps them back for a later frame. */
    public byte[] encode(byte[] pcm) {
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        int step = encoder.getPCMBufferSize();
        for (int off = 0; off < pcm.length; off += step) {
            int len = encoder.encodeBuffer(pcm, off, Math.min(step, pcm.length - off), out);
            mp3.write(out, 0, len);
        }
        return mp3.size() == 0 ? null : mp3.toByteArray();
    }

    /** The last frames. */
    public byte[] flush() {
        int len = encoder.encodeFinish(out);
        byte[] tail = new byte[Math.max(len, 0)];
        System.arraycopy(out, 0, tail, 0, tail.length);
        return tail;
    }

    /** Nothing is held after flush. */
    public byte[] encodeTail(byte[] lastMp3) {
        return null;
    }

    public void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
