package com.pelmezo.ktv;

/**
 * The uncaught-exception handler of the app: it logs the crash, tells the listener, then hands the
 * crash on to the handler that was there before (crash reporting, then the system).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public Thread.UncaughtExceptionHandler previous;

    public Thread.UncaughtExceptionHandler listener;

    public synchronized void setup() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setListener(Thread.UncaughtExceptionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        KtvLog.logException("CrashHandler", "uncaught in " + t.getName(),
                e instanceof Exception ? (Exception) e : new Exception(e));
        if (listener != null) {
            try {
                listener.uncaughtException(t, e);
            } catch (Throwable inner) {
                KtvLog.error("CrashHandler", "listener failed: " + inner);
            }
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
