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
 * A Flowable: D subscribes a subscriber, and each kind says in E what a subscription does.
 * The factories and operators (e create, I timer, F subscribeOn, t observeOn, A subscribe) hand
 * on to RxJava's Flowable.
 */
public abstract class RxFlowable<T> {

    public final void D(RxSubscriber<? super T> s) {
        E(s);
    }

    public abstract void E(RxSubscriber<? super T> s);

    public static <T> RxFlowable<T> e(FlowableOnSubscribe<T> source, BackpressureMode mode) {
        return wrap(Flowable.create(source, BackpressureStrategy.valueOf(mode.name())));
    }

    public static RxFlowable<Long> I(long delay, TimeUnit unit) {
        return wrap(Flowable.timer(delay, unit));
    }

    public final RxFlowable<T> F(Scheduler scheduler) {
        return wrap(toFlowable().subscribeOn(scheduler));
    }

    public final RxFlowable<T> t(Scheduler scheduler) {
        return wrap(toFlowable().observeOn(scheduler));
    }

    public final Disposable A(Consumer<? super T> onNext) {
        return toFlowable().subscribe(onNext);
    }

    Flowable<T> toFlowable() {
        return Flowable.unsafeCreate(subscriber -> D(new RxSubscriber<T>() {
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
            public void E(RxSubscriber<? super T> s) {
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
