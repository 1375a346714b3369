/*
 * A Maybe that emits the source element at a zero-based index, or completes empty if the source
 * ends first. subscribeActual wraps the downstream in an ElementAtObserver, which counts values
 * and, on a match, disposes the upstream and signals success. fuseToObservable instead returns the
 * equivalent Observable operator, built with no default value and no error for a missing element.
 */
package com.pelmezo.ktv;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableElementAt;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.fuseable.FuseToObservable;

/**
 * Emits only the element at the given index position, or completes if the
 * source is shorter.
 *
 * @param <T> the value type of the source
 */
public final class ElementAtObservable<T> extends Maybe<T> implements FuseToObservable<T> {

    public final ObservableSource<T> source;

    public final long index;

    /**
     * Constructs an ElementAtObservable wrapping the source ObservableSource and the
     * element index.
     * @param source the source ObservableSource, not null (not verified)
     * @param index the target index
     */
    public ElementAtObservable(ObservableSource<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index));
    }

    @Override
    public Observable<T> fuseToObservable() {
        return RxJavaPlugins.onAssembly(new ObservableElementAt<T>(source, index, null, false));
    }

    public static final class ElementAtObserver<T> implements Observer<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final long targetIndex;

        /**
         * Set once by onSubscribe; dispose and isDisposed rely on onSubscribe having run first.
         */
        public Disposable  upstream;

        public long count;

        /**
         * Set on success, error or completion. After that, later values are ignored and a late
         * error goes to RxJavaPlugins.onError.
         */
        public boolean done;

        public ElementAtObserver(MaybeObserver<? super T> downstream, long index) {
            this.downstream = downstream;
            this.targetIndex = index;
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
            // validate accepts only the first Disposable; a second one is disposed and reported,
            // and the downstream is not subscribed again.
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
            // Example: index 2 over a, b, c, d skips a and b at counts 0 and 1 and emits c. It
            // then disposes the upstream, and done makes it ignore d.
            if (c == targetIndex) {
                done = true;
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
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }
    }
}
