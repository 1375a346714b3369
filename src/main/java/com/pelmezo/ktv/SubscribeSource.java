package com.pelmezo.ktv;

import io.reactivex.ObservableEmitter;

import io.reactivex.annotations.NonNull;

/**
 * Functional source interface invoked on subscription.
 * @param <T> the emitted value type
 */
public interface SubscribeSource<T> {

    /**
     * Called on subscription.
     * @param emitter the emitter instance, never null
     * @throws Exception on error
     */
    void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception;
}
