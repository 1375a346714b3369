/*
 * Walks the cache keys and asks the disk cache for a file under each key combined with the request
 * signature. For a found file it tries the File model loaders until one yields load data with a
 * load path, then starts that fetcher with this object as callback. sourceIndex and
 * modelLoaderIndex persist between startNext calls, so a later call resumes where the last one
 * stopped. Results go to the FetcherCallback marked as disk-cache data.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.DataSource;

/**
 * Looks up disk cache files for the cache keys in order and loads the data of the first file
 * for which a {@link ModelLoader} can start a fetch.
 */
public class DataCacheGenerator implements DataFetcherGenerator,
    DataFetcher.DataCallback<Object> {

  public final List<CacheKey> cacheKeys;
  public final DecodeHelper<?> helper;
  public final DataFetcherGenerator.FetcherCallback callback;
  /**
   * Starts at -1 so the first pass of the outer loop in startNext lands on index 0.
   */
  public int sourceIndex = -1;
  public CacheKey sourceKey;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public DataCacheGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherCallback callback) {
    this(helper.getCacheKeys(), helper, callback);
  }

  public DataCacheGenerator(List<CacheKey> cacheKeys, DecodeHelper<?> helper,
      DataFetcherGenerator.FetcherCallback cb) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  @Override
  public boolean startNext() {
    // Advances while no file is loaded yet or its loaders are used up; keys with no cached file
    // are simply skipped.
    while (modelLoaders == null || !hasMoreModelLoaders()) {
      sourceIndex++;
      if (sourceIndex >= cacheKeys.size()) {
        return false;
      }

      CacheKey sourceId = cacheKeys.get(sourceIndex);
      DataCacheKey originalKey = new DataCacheKey(sourceId, helper.getSignature());
      cacheFile = helper.getDiskCache().get(originalKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    // Loaders giving no load data, or data with no load path, are passed over; the index has
    // already moved past them.
    while (!started && hasMoreModelLoaders()) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      loadData =
          modelLoader.buildLoadData(
              cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
      if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(helper.getPriority(), this);
      }
    }

    // false means this file's loaders all failed; the next key is tried only on the next startNext
    // call.
    return started;
  }

  public final boolean hasMoreModelLoaders() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    // One read of the volatile field keeps the null check and the cancel on the same object.
    final ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
