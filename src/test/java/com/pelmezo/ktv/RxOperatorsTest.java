package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.Flowable;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class RxOperatorsTest {

    final List<Throwable> undeliverable = new ArrayList<>();

    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void justEmitsItsValueUnlessDisposedFirst() {
        JustObservable<String> just = new JustObservable<>("a");
        just.test().assertResult("a");
        assertEquals("a", just.call());
        new JustObservable<>("a").test(true).assertEmpty();
    }

    @Test
    public void elementAtPicksTheIndexOrCompletesShort() {
        Observable<String> src = Observable.just("a", "b", "c", "d");
        new ElementAtObservable<>(src, 2).test().assertResult("c");
        new ElementAtObservable<>(src, 9).test().assertResult();
        new ElementAtObservable<>(src, 9).fuseToObservable().test().assertResult();
        new ElementAtOrDefault<>(src, 9, "z").test().assertResult("z");
        new ElementAtOrDefault<>(src, 9, null).test().assertFailure(java.util.NoSuchElementException.class);
    }

    @Test
    public void callableMaybeSucceedsCompletesOrFails() {
        new CallableObservable<>(() -> 5).test().assertResult(5);
        new CallableObservable<>(() -> null).test().assertResult();
        new CallableObservable<Integer>(() -> {
            throw new IOException("x");
        }).test().assertFailure(IOException.class);
        new ObservableFromCallable<Integer>(() -> null).test().assertFailure(NullPointerException.class);
    }

    @Test
    public void materializeTurnsTheErrorIntoAnItem() {
        IOException boom = new IOException("boom");
        TestObserver<Notification<Integer>> to = new ObservableMaterialize<>(
                Observable.just(1).concatWith(Observable.error(boom))).test();
        to.assertComplete().assertNoErrors().assertValueCount(2);
        assertEquals(Integer.valueOf(1), to.values().get(0).getValue());
        assertEquals(boom, to.values().get(1).getError());
    }

    @Test
    public void cachingSubscribesUpstreamOnceAndReplaysAcrossNodes() {
        AtomicInteger subscriptions = new AtomicInteger();
        Observable<Integer> src = Observable.range(1, 5).doOnSubscribe(d -> subscriptions.incrementAndGet());
        CachingObservable<Integer> cache = new CachingObservable<>(src, 2);
        cache.test().assertResult(1, 2, 3, 4, 5);
        cache.test().assertResult(1, 2, 3, 4, 5);
        assertEquals(1, subscriptions.get());
    }

    /** Records what reaches it; its first onNext sends another value back into the serializer. */
    static final class Recorder extends StreamProcessor<Integer> {
        final List<Object> events = new ArrayList<>();
        SerializedStreamProcessor<Integer> serializer;

        @Override
        public void doSubscribe(RxSubscriber<? super Integer> s) {
        }

        @Override
        public void onSubscribe(CancelableTask s) {
            events.add("subscribe");
        }

        @Override
        public void onNext(Integer t) {
            events.add(t);
            if (t == 1) {
                serializer.onNext(2);
                events.add("after");
            }
        }

        @Override
        public void onError(Throwable t) {
            events.add(t);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }
    }

    @Test
    public void serializedProcessorQueuesReentrantSignalsAndDropsLateErrors() {
        RxJavaPlugins.setErrorHandler(undeliverable::add);
        Recorder rec = new Recorder();
        SerializedStreamProcessor<Integer> ser = new SerializedStreamProcessor<>(rec);
        rec.serializer = ser;
        ser.onNext(1);
        ser.onComplete();
        IOException late = new IOException("late");
        ser.onError(late);
        ser.onNext(3);
        assertEquals(Arrays.asList(1, "after", 2, "complete"), rec.events);
        assertEquals(1, undeliverable.size());
        assertEquals(late, undeliverable.get(0).getCause());
    }

    @Test
    public void callbackObserverRoutesAThrowingOnNextToOnError() {
        List<Throwable> errors = new ArrayList<>();
        CallbackObserver<Integer> obs = new CallbackObserver<>(v -> {
            throw new IllegalStateException("bad " + v);
        }, errors::add, () -> errors.add(null), d -> { });
        Observable.just(1, 2).subscribe(obs);
        assertEquals(1, errors.size());
        assertEquals("bad 1", errors.get(0).getMessage());
        assertTrue(obs.isDisposed());
    }

    @Test
    public void flowableDeliversAndCancelsUpstreamOnTheGivenScheduler() {
        List<Integer> got = new ArrayList<>();
        RxFlowable.<Integer>create(em -> {
            em.onNext(1);
            em.onNext(2);
            em.onComplete();
        }, BackpressureMode.BUFFER).subscribe(got::add);
        assertEquals(Arrays.asList(1, 2), got);

        TestScheduler scheduler = new TestScheduler();
        AtomicBoolean cancelled = new AtomicBoolean();
        RxFlowable<Long> never = RxFlowable.wrap(Flowable.<Long>never().doOnCancel(() -> cancelled.set(true)));
        Disposable d = new UnsubscribeOnFlowable<>(never, new FlowableScheduler(scheduler)).subscribe(v -> { });
        d.dispose();
        assertFalse(cancelled.get());
        scheduler.triggerActions();
        assertTrue(cancelled.get());
    }
}
