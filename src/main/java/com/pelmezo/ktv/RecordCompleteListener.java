package com.pelmezo.ktv;

/**
 * Told when an Mp3SaveTask has finished a file (its start time, recorded length in ms and path),
 * or could not find a free file name.
 */
public interface RecordCompleteListener {
    void onComplete(long timestamp, long durationMillis, String filePath);

    void onError(String message);
}
