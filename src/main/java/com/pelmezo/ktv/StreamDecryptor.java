/*
 * Wraps a ThunderDecrypt for streamed data: decryptChunk runs its check with the shared stopFlag,
 * feed passes a buffer range to crypt, and seek repositions by byte offset.
 */
package com.pelmezo.ktv;

import com.pelmezo.player.playerjni.thunderapi.ThunderDecrypt;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class StreamDecryptor {
    public ThunderDecrypt decryptor;
    public boolean decrypted = false;

    public AtomicBoolean stopFlag = new AtomicBoolean(false);

    public StreamDecryptor() {
        decryptor = new ThunderDecrypt();
    }

    /**
     * Returns true when decryption succeeded or the stop flag is set, so true alone does not mean
     * success; isDecrypted tells the two apart.
     */
    public boolean decryptChunk(byte[] chunkData, AtomicInteger index) {
        decrypted = decryptor.checkDecrypt(chunkData, index, stopFlag);
        if (decrypted || stopFlag.get()) {
            return true;
        }

        return false;
    }

    public boolean isStopped() {
        return stopFlag.get();
    }

    /**
     * The decryptor is nulled here, so feed and seek must not be called afterwards.
     */
    public void release() {
        decryptor.release();
        decryptor = null;
    }

    public int feed(byte[] buffer, int start, int length) {
        decryptor.crypt(buffer, start, length);

        return length;
    }

    public void seek(long offset) {
        // The block index is the offset divided by blockSize, truncated: with a block size B, an
        // offset of 2.5B selects block 2.
        int blkPos = (int) (offset / ThunderDecrypt.blockSize);
        decryptor.setSegPosition(blkPos);
        decryptor.setPosition(offset);
    }

    public boolean isDecrypted() {
        return decrypted;
    }
}
