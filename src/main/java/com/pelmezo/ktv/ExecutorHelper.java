package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's executors: the shared task pool (TaskExecutor), a single worker thread for work that
 * must keep its order, and the main thread.
 */
public class ExecutorHelper {

    public static final TaskHandle EMPTY_HANDLE = new TaskHandle() {
    };

    public static final ExecutorService WORKER =
            Executors.newSingleThreadExecutor(new NamedThreadFactory("worker"));

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static final Executor UI = command -> {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            MAIN_HANDLER.post(command);
        }
    };

    public static TaskHandle emptyHandle() {
        return EMPTY_HANDLE;
    }

    public static TaskRunner getExecutor() {
        return TaskExecutor.getInstance();
    }

    public static Executor backgroundExecutor() {
        return WORKER;
    }

    public static Executor getWorkerExecutor() {
        return WORKER;
    }

    public static Executor getCallbackExecutor() {
        return WORKER;
    }

    public static Executor getUiExecutor() {
        return UI;
    }

    public static Executor uiExecutor() {
        return UI;
    }
}
