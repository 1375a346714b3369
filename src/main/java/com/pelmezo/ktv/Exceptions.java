package com.pelmezo.ktv;

/**
 * Rethrows fatal errors (VirtualMachineError, ThreadDeath, LinkageError) through RxJava's
 * Exceptions; report is another name the copied operators call it by.
 */
public final class Exceptions {

    private Exceptions() {
    }

    public static void throwIfFatal(Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }

    public static void report(Throwable t) {
        throwIfFatal(t);
    }
}
