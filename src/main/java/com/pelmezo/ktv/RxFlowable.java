package com.pelmezo.ktv;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * A Flowable: subscribe adds a subscriber, and each kind says in subscribeActual what a
 * subscription does. The factories and operators (create, timer, subscribeOn, observeOn and
 * subscribe with a Consumer) hand on to RxJava's Flowable.
 */
public abstract class RxFlowable<T> {

    public final void subscribe(RxSubscriber<? super T> s) {
        subscribeActual(s);
    }

    public abstract void subscribeActual(RxSubscriber<? super T> s);

    public static <T> RxFlowable<T> create(FlowableOnSubscribe<T> source, BackpressureMode mode) {
        return wrap(Flowable.create(source, BackpressureStrategy.valueOf(mode.name())));
    }

    public static RxFlowable<Long> timer(long delay, TimeUnit unit) {
        return wrap(Flowable.timer(delay, unit));
    }

    public final RxFlowable<T> subscribeOn(Scheduler scheduler) {
        return wrap(toFlowable().subscribeOn(scheduler));
    }

    public final RxFlowable<T> observeOn(Scheduler scheduler) {
        return wrap(toFlowable().observeOn(scheduler));
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return toFlowable().subscribe(onNext);
    }

    Flowable<T> toFlowable() {
        return Flowable.unsafeCreate(subscriber -> subscribe(new RxSubscriber<T>() {
            @Override
            public void onSubscribe(RxSubscription subscription) {
                subscriber.onSubscribe(new Subscription() {
                    @Override
                    public void request(long n) {
                        subscription.request(n);
                    }

                    @Override
                    public void cancel() {
                        subscription.cancel();
                    }
                });
            }

            @Override
            public void onNext(T t) {
                subscriber.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                subscriber.onError(t);
            }

            @Override
            public void onComplete() {
                subscriber.onComplete();
            }
        }));
    }

    static <T> RxFlowable<T> wrap(Flowable<T> flowable) {
        return new RxFlowable<T>() {
            @Override
            public void subscribeActual(RxSubscriber<? super T> s) {
                flowable.subscribe(new FlowableSubscriber<T>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        s.onSubscribe(new RxSubscription() {
                            @Override
                            public void request(long n) {
                                subscription.request(n);
                            }

                            @Override
                            public void cancel() {
                                subscription.cancel();
                            }
                        });
                    }

                    @Override
                    public void onNext(T t) {
                        s.onNext(t);
                    }

                    @Override
                    public void onError(Throwable t) {
                        s.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        s.onComplete();
                    }
                });
            }
        };
    }
}
