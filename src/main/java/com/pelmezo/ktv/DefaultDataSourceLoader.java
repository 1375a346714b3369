package com.pelmezo.ktv;

import android.media.MediaDataSource;

import java.io.IOException;

/**
 * Android MediaDataSource over the app's own MediaSource (decrypting file/HTTP/stream readers),
 * for Android's MediaPlayer. Each new source closes the previous one; reads are positioned, so
 * a read that does not continue the last one seeks first.
 */
public class DefaultDataSourceLoader extends MediaDataSource implements MediaDataSourceListener {

    public MediaSource source;
    public MediaSourceInfo sourceInfo;
    public SourceKey key;
    public boolean opened = false;
    public long position = 0;

    public synchronized void setSource(SourceKey key, MediaSourceInfo mediaSource) {
        onSourceConfigured(mediaSource.getMainSource().getSource(), mediaSource);
        this.key = key;
    }

    @Override
    public synchronized void onSourceConfigured(MediaSource mediaSource, MediaSourceInfo mediaSource2) {
        try {
            close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        source = mediaSource;
        sourceInfo = mediaSource2;
    }

    private boolean ensureOpen() throws IOException {
        if (opened) {
            return true;
        }
        if (source == null || sourceInfo == null) {
            return false;
        }
        if (source.open(sourceInfo.getMainSource().getUrl()) < 0) {
            return false;
        }
        opened = true;
        position = 0;
        return true;
    }

    @Override
    public synchronized int readAt(long pos, byte[] buffer, int offset, int size) throws IOException {
        if (!ensureOpen()) {
            return -1;
        }
        if (size == 0) {
            return 0;
        }
        if (pos != position) {
            if (source.seek(pos) != pos) {
                return -1;
            }
            position = pos;
        }
        int n = source.read(buffer, offset, size);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public synchronized long getSize() throws IOException {
        if (!ensureOpen()) {
            return -1;
        }
        long size = source.getSize();
        return size > 0 ? size : -1;
    }

    @Override
    public synchronized void close() throws IOException {
        opened = false;
        position = 0;
        key = null;
        if (source != null) {
            source.close();
        }
    }
}
