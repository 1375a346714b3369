/*
 * Base for a cached media source backed by a SourceFile, tracking an id and a byte size that reads
 * can fill in; subclasses supply opening, release, length and cache status. Two sources match by
 * id and, when both sizes are known, by size. The id and size round-trip through JSON.
 */
package com.pelmezo.ktv;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CacheSource {
    public SourceFile file;
    /**
     * -1 means the size is not known yet.
     */
    public long sourceSize = -1;
    public String sourceId;

    public CacheSource(SourceFile sourceFile) {
        this.file = sourceFile;
        // The constructor dereferences sourceFile, so it must be non-null.
        sourceSize = sourceFile.getSize();
        sourceId = sourceFile.getId() != null ? sourceFile.getId() : "";
    }

    public abstract void open();

    public void close() {
        file.close();
    }

    public abstract void release();

    public abstract long getLength();

    public abstract boolean isCached();

    public boolean isFileComplete() {
        return file.isComplete();
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getSourceSize() {
        return sourceSize;
    }

    public boolean isFileValid() {
        return file.isValid();
    }

    public boolean hasFile() {
        return file != null;
    }

    public boolean isSameSource(CacheSource other) {
        if (other != null && sourceId.equals(other.sourceId)) {
            // A size of -1 on either side counts as unknown and only the ids decide; for example,
            // equal ids with sizes -1 and 5000 give true.
            if (other.sourceSize > -1 && sourceSize > -1) {
                return other.sourceSize == sourceSize;
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean isAvailable() {
        return hasFile();
    }

    public byte[] readBytes(int maxReadSize, long offset) throws IOException {
        if (file == null) {
            throw new IOException("file is not exist");
        }
        byte[] bytes;
        // Reads on one SourceFile are serialized by locking on that file.
        synchronized (file) {
            bytes = file.read(maxReadSize, offset);
        }
        // A short or empty read marks the end of data and fixes the size: asking for 4096 bytes at
        // offset 8192 and getting 1000 sets sourceSize to 9192. A full read leaves the size as it
        // was.
        if (bytes != null && (bytes.length != maxReadSize || bytes.length == 0)) {
            sourceSize = offset + bytes.length;
        }
        return bytes;
    }

    public void restoreFromJson(JSONObject json) {
        try {
            // If sourceSize is missing, getLong throws before sourceId is read, so both fields
            // keep their current values.
            sourceSize = json.getLong("sourceSize");
            sourceId = json.optString("sourceId");
        } catch (JSONException e) {
            // ignore
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("sourceId", sourceId);
            json.put("sourceSize", sourceSize);
        } catch (JSONException e) {
            // ignore
        }
        return json;
    }
}
