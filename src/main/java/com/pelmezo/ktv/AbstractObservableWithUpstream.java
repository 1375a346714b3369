package com.pelmezo.ktv;

import io.reactivex.ObservableSource;

/**
 * An Observable operator that reads from one upstream source.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends AbstractObservable<T, U> {

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        super(source);
    }
}
