/*
 * Declares a cache for store resources keyed by file URL, with operations to fetch a resource as
 * an Observable, look up its local file, report readiness, test existence and delete.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

import java.io.File;

public interface CacheStore {

    Observable<StoreSource> getStoreResource(StoreSource storeSource);

    File getCacheFile(String fileUrl);

    boolean isReady();

    boolean exists(String fileUrl);

    void delete(String fileUrl);
}
