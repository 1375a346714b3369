/*
 * Turns each signal from an upstream source into a Notification item for the downstream observer.
 * Items become onNext notifications, and an upstream error or completion is sent as one final
 * notification followed by onComplete, so the downstream sees errors as data rather than through
 * onError. MaterializeObserver is the link: it subscribes to the source and hands itself to the
 * downstream as the Disposable.
 */
package com.pelmezo.ktv;

import io.reactivex.Notification;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ObservableMaterialize<T> extends AbstractObservableWithUpstream<T, Notification<T>> {

    public ObservableMaterialize(ObservableSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Observer<? super Notification<T>> t) {
        source.subscribe(new MaterializeObserver<>(t));
    }

    public static final class MaterializeObserver<T> implements Observer<T>, Disposable {

        public final Observer<? super Notification<T>> downstream;

        public Disposable upstream;

        public MaterializeObserver(Observer<? super Notification<T>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(Notification.createOnNext(t));
        }

        @Override
        public void onError(Throwable e) {
            // The error is delivered as an item and the stream then ends normally.
            downstream.onNext(Notification.createOnError(e));
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onNext(Notification.createOnComplete());
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Forwards disposal to the upstream Disposable stored in onSubscribe.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
