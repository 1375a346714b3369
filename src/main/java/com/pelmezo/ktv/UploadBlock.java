package com.pelmezo.ktv;

import org.json.JSONObject;

/** One data block of an UploadBlockInfo: its place in the chunk and its upload state. */
public class UploadBlock {
    public static final int PENDING = 0;
    public static final int UPLOADING = 1;
    public static final int COMPLETE = 2;

    public final long offset;
    public final int size;
    public final int index;
    public int state = PENDING;
    public String etag;

    public UploadBlock(long offset, int size, int index) {
        this.offset = offset;
        this.size = size;
        this.index = index;
    }

    /** Null when a field is missing; a block saved while uploading comes back pending. */
    public static UploadBlock fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            UploadBlock block = new UploadBlock(json.getLong("offset"), json.getInt("size"), json.getInt("index"));
            block.etag = json.optString("etag", null);
            block.state = json.optInt("state") == COMPLETE && block.etag != null ? COMPLETE : PENDING;
            return block;
        } catch (Exception e) {
            return null;
        }
    }

    public void start() {
        if (state == PENDING) {
            state = UPLOADING;
        }
    }

    public void reset() {
        state = PENDING;
        etag = null;
    }

    public boolean isPending() {
        return state == PENDING;
    }

    public boolean isComplete() {
        return state == COMPLETE;
    }

    public long getUploadedBytes() {
        return isComplete() ? size : 0;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("offset", offset);
            json.put("size", size);
            json.put("index", index);
            json.put("state", state);
            json.putOpt("etag", etag);
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
