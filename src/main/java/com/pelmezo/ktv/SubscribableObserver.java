package com.pelmezo.ktv;

/**
 * An observer that a Subscribable hands its signals to.
 */
public interface SubscribableObserver<T> {
}
