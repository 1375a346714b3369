/*
 * Turns a SourceInfo into a stream of Sources. Sources whose opt is "store" are replaced by what
 * the DataStore loads for their path, and every other source passes through unchanged. Enumeration
 * happens on the subscribing thread, while the store loading is observed on the RxJava io
 * scheduler.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.Source;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.SourceInfo;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.SourceProvider;
import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

public class StoreSourceProvider implements SourceProvider {
    public final DataStore dataStore;

    public StoreSourceProvider(DataStore dataStore) {
        this.dataStore = dataStore;
    }

    public static DataStore getDataStore(StoreSourceProvider provider) {
        return provider.dataStore;
    }

    @Override
    public Observable<Source> getSources(SourceInfo request) {
        if (request == null) {
            Logger.error("SourceInfo is null");
            // A null request gives a null Observable rather than an empty one, so callers must
            // check for it.
            return null;
        } else {
            return Observable.create(new ObservableOnSubscribe<Source>() {
                @Override
                public void subscribe(ObservableEmitter<Source> emitter) throws Exception {
                    // Emits every source synchronously during subscription, then completes.
                    request.forEachSource(new SourceInfo.Consumer() {
                        @Override
                        public void onSource(Source source) {
                            emitter.onNext(source);
                        }
                    });
                    emitter.onComplete();
                }
            }).observeOn(Schedulers.io())
                    .concatMap(new Function<Source, ObservableSource<? extends Source>>() {
                        @Override
                        public ObservableSource<? extends Source> apply(Source source) throws Exception {
                            final String opt = source.opt;
                            // Because this is inside concatMap, each source's inner Observable
                            // finishes before the next one starts, so the output keeps the input
                            // order even when loads are slow.
                            switch (opt) {
                                case "store":
                                    final StoreSource storeSource = (StoreSource) source;
                                    // The store source is passed to load, which gets the path's
                                    // full request and may emit any number of sources in its
                                    // place.
                                    return dataStore.forPath(storeSource.path).load(storeSource);
                                default:
                                    return Observable.just(source);
                            }
                        }
                    });
        }
    }
}
