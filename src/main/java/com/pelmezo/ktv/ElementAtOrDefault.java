/*
 * A Single that emits the item at a zero-based index of an Observable source, or a default value
 * if the source completes before reaching it. Each subscriber gets its own ElementAtObserver,
 * which counts items, disposes the upstream as soon as the target arrives, and uses a done flag so
 * nothing is signalled after that.
 */
package com.pelmezo.ktv;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableElementAt;

import java.util.NoSuchElementException;

public final class ElementAtOrDefault<T> extends Single<T>
        implements FuseToObservable<T> {
    public final ObservableSource<T> source;
    public final long index;
    public final T defaultValue;

    public ElementAtOrDefault(ObservableSource<T> source, long index, T defaultValue) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
    }

    @Override
    public Observable<T> fuseToObservable() {
        // When fused back into an Observable chain, the library's ObservableElementAt operator
        // takes the same source, index and default.
        return RxJavaPlugins.onAssembly(new ObservableElementAt<T>(source, index, defaultValue, true));
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index, defaultValue));
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {
        public final SingleObserver<? super T> downstream;
        public final long targetIndex;
        public final T defaultValue;
        /**
         * Number of items seen so far, which is also the index of the next item.
         */
        public long count;
        public Disposable upstream;

        /**
         * Set on the first terminal outcome; later onNext and onComplete are ignored and later
         * errors go to RxJavaPlugins.
         */
        public boolean done;

        public ElementAtObserver(SingleObserver<? super T> actual, long index, T defaultValue) {
            this.downstream = actual;
            this.targetIndex = index;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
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
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // For index 2 and items a, b, c: a and b raise count to 1 and 2, then c matches and is
            // emitted.
            if (c == targetIndex) {
                done = true;
                // The upstream is disposed before success so it stops producing items that are no
                // longer needed.
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = defaultValue;
            // A null default makes a short source an error: completing after two items with index
            // 5 yields NoSuchElementException.
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onError(new NoSuchElementException());
            }
        }

    }
}
