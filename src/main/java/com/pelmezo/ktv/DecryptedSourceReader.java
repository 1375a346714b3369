/*
 * Serves random-access reads for a media data source from a MediaSource, opening it lazily on the
 * first read or size query. onSourceConfigured closes any previous source before storing the new
 * one with its info, and close resets position, size and counters so the next read reopens. readAt
 * seeks only when the requested position differs from the tracked one, clamps reads at the end and
 * advances the position by the bytes read. The size is fetched from the source once and cached
 * until close.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.player.playerjni.thunderapi.ThunderDecrypt;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class DecryptedSourceReader implements MediaDataSourceListener {
    public MediaSource source;
    public long size = 0;
    public MediaSourceInfo sourceInfo;
    public boolean opened = false;
    public long position;
    public long readCount = 0;

    public DecryptedSourceReader() {
        new AtomicInteger(10);
    }

    private void openSource() throws IOException {
        if (source == null) {
            return;
        }
        // Needs sourceInfo from onSourceConfigured; a negative result leaves opened false, so the
        // next read or size query retries the open.
        int result = source.open(sourceInfo.getMainSource().getUrl());
        if (result >= 0) {
            opened = true;
            position = 0;
            // Called after opened is set so resolveSize does not try to open again.
            resolveSize();
            readCount = 0;
        }
    }

    @Override
    public void onSourceConfigured(MediaSource mediaSource, MediaSourceInfo mediaSourceInfo) {
        try {
            // Errors from closing the old source are printed, not thrown, so the new source is
            // always stored.
            this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        source = mediaSource;
        sourceInfo = mediaSourceInfo;
    }

    @Override
    public synchronized void close() throws IOException {
        opened = false;
        size = 0;
        position = 0;
        readCount = 0;
        sourceInfo = null;
        if (source == null) {
            return;
        }
        source.close();
        source = null;
    }

    @Override
    public long getSize() throws IOException {
        return resolveSize();
    }

    @Override
    public synchronized int readAt(long position, byte[] sourceData, int offset, int readLength) throws IOException {
        readCount++;
        if ((!opened)) {
            openSource();
        }
        // Returns -1 once position reaches the size. This includes a size of 0 when opening
        // failed.
        if (position >= getSize()) {
            return -1;
        }
        if (this.position != position) {
            Logger.debug("mPosition " + this.position + " != position " + position);
            // seek reports the position actually reached; any mismatch ends the read with -1.
            this.position = source.seek(position);
            if (this.position != position) {
                Logger.error("mPosition " + this.position + " != position " + position);
                return -1;
            }
        }

        // Clamp the read so it does not go past the end of the source
        if (position + readLength > getSize()) {
            // With size 100, position 90 and readLength 20, this gives 20 - (110 - 100) = 10
            // bytes.
            readLength = (int) (readLength - (position + readLength - getSize()));
        }
        int result = source
                .read(sourceData, offset, readLength);
        if (result > 0) {
            // Zero or negative results leave the tracked position unchanged.
            this.position += result;
        }
        return result;
    }

    private long resolveSize() throws IOException {
        if (!opened) {
            openSource();
            if (!opened) {
                return 0;
            }
        }
        // The size is queried only while the cached value is not positive.
        if (size <= 0) {
            size = source.getSize();
        }
        return size;
    }

    /**
     * 打开关闭解密优化cpu
     */
    public static void setDecrypt(boolean pause) {
        ThunderDecrypt.setCpuOptimize(pause);
    }
}
