package com.pelmezo.ktv;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/** Finds the data of a load one fetcher after another (from the disk cache, or the source). */
public interface DataFetcherGenerator {

    /** Told when a fetcher gave its data or failed. */
    interface FetcherCallback {
        void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
    }

    /** Starts the next fetcher; false when none is left. */
    boolean startNext();

    void cancel();
}
