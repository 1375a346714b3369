/*
 * Runs a wrapped Runnable while recording the executing thread in runner, and clears it
 * afterwards; a thrown error also marks the task FINISHED and goes to RxJavaPlugins.onError
 * instead of propagating.
 */
package com.pelmezo.ktv;

public final class InstantPeriodicTask extends AbstractScheduledTask implements Runnable {
    public static final long serialVersionUID = 1811839108042568751L;

    public InstantPeriodicTask(Runnable run) {
        super(run);
    }

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            lazySet(AbstractScheduledTask.FINISHED);
            io.reactivex.plugins.RxJavaPlugins.onError(ex);
        }
    }
}
