package com.pelmezo.ktv;

/** Keeps small records (upload progress, host caches) by key; FileCache keeps them in files. */
public interface BitmapPool {
    byte[] get(String key);

    void saveFile(String key, byte[] data);

    void deleteFile(String key);
}
