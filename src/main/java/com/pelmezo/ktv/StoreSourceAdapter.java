/*
 * Adapts a CacheStore to StoreSourceLoader: load passes the StoreSource straight to
 * getStoreResource and returns that Observable.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

public class StoreSourceAdapter implements StoreSourceLoader {
    public final CacheStore delegate;

    public StoreSourceAdapter(CacheStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<StoreSource> load(StoreSource storeSource) {
        return delegate.getStoreResource(storeSource);
    }
}
