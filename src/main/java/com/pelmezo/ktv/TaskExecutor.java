/*
 * Runs tasks on a shared cached thread pool that uses named threads. execute and schedule both
 * wrap the task in ExecutorTask, which submits it at once, and both return the handle from
 * ExecutorHelper.emptyHandle. One instance is created when the class loads and is shared through
 * getInstance and getExecutor.
 */
package com.pelmezo.ktv;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements TaskRunner {

    public static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskRunner getExecutor() {
        return getInstance();
    }

    /**
     * Bounded at 32767 entries; its only use is as the work queue of the single-thread pool built
     * in the constructor.
     */
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(32767);

    public final ExecutorService executor;

    public class ExecutorTask implements Runnable {
        public final ExecutorService executor;
        public final Runnable task;

        public ExecutorTask(@NonNull ExecutorService executor, @NonNull Runnable task) {
            this.executor = executor;
            this.task = task;
        }

        @SuppressWarnings("UnusedReturnValue")
        public boolean start(@SuppressWarnings("unused") long delay) {
            executor.submit(this);
            return true;
        }

        @Override
        public void run() {
            task.run();
        }
    }

    public TaskExecutor() {
        // The serial pool is built on the queue but not kept.
        new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, queue, new NamedThreadFactory("serialize"));
        // Cached pool: threads are created as needed and idle ones are reused, so tasks are not
        // serialized.
        executor = Executors.newCachedThreadPool(new NamedThreadFactory());
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    @NonNull
    public TaskHandle schedule(Runnable task, long delay) {
        new ExecutorTask(executor, task).start(delay);
        return ExecutorHelper.emptyHandle();
    }

    @Override
    @NonNull
    public TaskHandle execute(Runnable task) {
        // A zero delay makes execute the same as scheduling without delay.
        return schedule(task, 0L);
    }
}
