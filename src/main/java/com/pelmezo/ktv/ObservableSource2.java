package com.pelmezo.ktv;

import io.reactivex.Observer;

/**
 * A source that an Observer subscribes to.
 */
public interface ObservableSource2<T> {
    void subscribe(Observer<? super T> observer);
}
