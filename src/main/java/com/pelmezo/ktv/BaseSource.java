package com.pelmezo.ktv;

import android.content.Context;

import java.io.File;

/**
 * A store of cached files, one folder named by {@link #getCacheName()} under the app's cache
 * folder, each file named by the store's {@link NameGenerator}.
 */
public abstract class BaseSource<T> implements CacheStore {
    public final Context context;
    public final SourceApi api;
    public final SourceHelper helper;
    public final SourceStorage storage;
    public final NameGenerator<T> nameGenerator;

    public BaseSource(Context context, SourceApi api, SourceHelper helper, SourceStorage storage,
                      NameGenerator<T> nameGenerator) {
        this.context = context;
        this.api = api;
        this.helper = helper;
        this.storage = storage;
        this.nameGenerator = nameGenerator;
    }

    public abstract String getCacheName();

    public File getCacheDir() {
        return new File(context.getCacheDir(), getCacheName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public File getCacheFile(String fileUrl) {
        return new File(getCacheDir(), nameGenerator.generateName((T) fileUrl));
    }

    @Override
    public boolean isReady() {
        File dir = getCacheDir();
        return dir.isDirectory() || dir.mkdirs();
    }

    @Override
    public boolean exists(String fileUrl) {
        return getCacheFile(fileUrl).exists();
    }

    @Override
    public void delete(String fileUrl) {
        getCacheFile(fileUrl).delete();
    }
}
