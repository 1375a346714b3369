/*
 * Future whose completion is a CountDownLatch: the no-argument constructor starts pending with a
 * count of one, the value constructor starts already done, and setResult or cancel counts down to
 * release every thread blocked in get.
 */
package com.pelmezo.ktv;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 自定义一个Future
 */
public class ResultFuture<T> extends CountDownLatch implements Future<T> {
    /**
     * Plain fields; threads returning from await see the values written before countDown because
     * of the latch's happens-before guarantee.
     */
    public T result;
    public boolean cancelled;

    public ResultFuture() {
        super(1);
    }
    public ResultFuture(T result) {
        super(0);
        this.result = result;
    }

    /**
     * Once the count is zero countDown does nothing, but a later call still overwrites result, and
     * get returns the newest value.
     */
    public void setResult(T result) {
        this.result = result;
        countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancel fails once the future is done; mayInterruptIfRunning is ignored, and after a
        // successful cancel both get methods throw CancellationException.
        if (getCount() == 0) return false;
        this.cancelled = true;
        countDown();
        return this.cancelled;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        await();
        if (this.cancelled) throw new CancellationException();
        return this.result;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // With a one-second timeout and no result or cancel within it, await returns false and
        // TimeoutException is thrown.
        if (!await(timeout, unit)) throw new TimeoutException();
        if (this.cancelled) throw new CancellationException();
        return this.result;
    }
}
