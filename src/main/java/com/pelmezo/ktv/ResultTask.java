package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Holds the single outcome of a Callable, run either inline or on a shared thread pool, and
 * delivers it to success or failure listeners on the main thread. The outcome is set once through
 * setResult, which posts notifyResult to a main-looper Handler. A listener added after a matching
 * outcome is known is called at once on the adding thread instead of being stored. A non-null
 * value counts as success; otherwise the wrapped exception goes to the failure listeners.
 */
public class ResultTask<T> {

    /**
     * Shared by every task that is not run inline; a cached pool creates threads as needed and
     * reuses idle ones.
     */
    public static Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public final Set<TaskResultListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<TaskResultListener<Throwable>> failureListeners = new LinkedHashSet<>(1);

    /**
     * Main-looper handler, so notifications run on the main thread whichever thread sets the
     * result.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    public volatile ResultWrapper<T> result = null;

    /**
     * If "runNow" is true the task is run synchronously, otherwise it is enqueued in the executor.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ResultTask(Callable<ResultWrapper<T>> callable, boolean runNow) {
        // Exceptions thrown by call() become a failure result instead of escaping the constructor.
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new ResultWrapper<T>(e));
            }
        } else {
            DEFAULT_EXECUTOR.execute(new CallableFuture(callable));
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ResultTask(Callable<ResultWrapper<T>> callable) {
        this(callable, false);
    }

    /**
     * Executor-side wrapper whose done() hook stores the callable's outcome once it completes.
     */
    public class CallableFuture extends FutureTask<ResultWrapper<T>> {
        public CallableFuture(Callable<ResultWrapper<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            if (isCancelled()) {
                // We don't need to notify success or failure listeners if the task is cancelled.
                return;
            }

            try {
                // Errors from the callable arrive wrapped in ExecutionException, and failure
                // listeners receive that wrapper, not its cause.
                setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                setResult(new ResultWrapper<T>(e));
            }
        }
    }

    /**
     * If a success is already known, the listener is called at once on this thread and not kept;
     * otherwise it waits for the main-thread notification.
     */
    public synchronized ResultTask<T> addSuccessListener(TaskResultListener<T> listener) {
        if (result != null && result.getValue() != null) {
            listener.onResult(result.getValue());
            return this;
        }
        successListeners.add(listener);
        return this;
    }

    public synchronized ResultTask<T> removeSuccessListener(TaskResultListener<T> listener) {
        successListeners.remove(listener);
        return this;
    }

    /**
     * Same rule for failures: an existing exception is delivered immediately and the listener is
     * not stored.
     */
    public synchronized ResultTask<T> addFailureListener(TaskResultListener<Throwable> listener) {
        if (result != null && result.getException() != null) {
            listener.onResult(result.getException());
            return this;
        }
        failureListeners.add(listener);
        return this;
    }

    public synchronized ResultTask<T> removeFailureListener(TaskResultListener<Throwable> listener) {
        failureListeners.remove(listener);
        return this;
    }

    public final void setResult(@Nullable ResultWrapper<T> result) {
        // A second call throws, so each task notifies its listeners at most once.
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        notifyResult();
    }

    /**
     * Delivers the result to the listeners on the main thread.
     **/
    public final void notifyResult() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ResultWrapper<T> result = ResultTask.this.result;
                if (result == null) {
                    return;
                }
                // A wrapper whose value is null goes to the failure listeners with whatever
                // exception it holds.
                if (result.getValue() != null) {
                    notifySuccess(result.getValue());
                } else {
                    notifyFailure(result.getException());
                }
            }
        });
    }

    public final synchronized void notifySuccess(T value) {
        // Cloning listeners to avoid concurrent modification errors if listeners add/remove other listeners when called.
        List<TaskResultListener<T>> listeners = new ArrayList<>(successListeners);
        for (TaskResultListener<T> l : listeners) {
            l.onResult(value);
        }
    }

    public final synchronized void notifyFailure(Throwable e) {
        // Cloning listeners to avoid concurrent modification errors if listeners add/remove other listeners when called.
        List<TaskResultListener<Throwable>> listeners = new ArrayList<>(failureListeners);
        // When no failure listener is registered, the error is logged as a warning rather than
        // dropped silently.
        if (listeners.isEmpty()) {
            AppLog.logWarning("Lottie encountered an error but no failure listener was added:", e);
            return;
        }

        for (TaskResultListener<Throwable> l : listeners) {
            l.onResult(e);
        }
    }
}
