/*
 * Turns an ObservableSource into a Maybe. An empty source completes, a single item succeeds with
 * that item, and a second item disposes the upstream and signals an IllegalArgumentException.
 * SingleElementObserver sits between source and MaybeObserver, holding the one value until
 * onComplete. Its done flag gives the downstream at most one terminal signal.
 */
package com.pelmezo.ktv;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class SingleFromSource<T> extends Maybe<T> {

    public final ObservableSource<T> source;

    public SingleFromSource(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new SingleElementObserver<T>(observer));
    }

    public static final class SingleElementObserver<T> implements Observer<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        public Disposable upstream;
        public T value;
        public boolean done;

        public SingleElementObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // dispose and isDisposed delegate to upstream, which is set only in onSubscribe, so
            // they are meant for use after subscription.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                // The value is cleared before emitting, so the observer no longer holds it after
                // termination.
                T v = value;
                value = null;
                // A null held value means no item arrived, so an empty source completes instead of
                // succeeding.
                if (v == null) {
                    downstream.onComplete();
                } else {
                    downstream.onSuccess(v);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // The downstream already got its terminal signal, so a late error goes to
                // RxJavaPlugins.onError instead.
                RxJavaPlugins.onError(e);
            } else {
                done = true;
                downstream.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                // For items A then B: A is stored; B finds a value already held, so it disposes
                // upstream and signals the error. Any later events are then ignored through done.
                if (value != null) {
                    done = true;
                    upstream.dispose();
                    downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                } else {
                    value = t;
                }
            }
        }
    }
}
