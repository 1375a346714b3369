package com.pelmezo.ktv;

import io.reactivex.Observable;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

/**
 * Looks up the stored (cached) copy of a drawing source.
 */
public interface StoreSourceLoader {
    Observable<StoreSource> load(StoreSource storeSource);
}
