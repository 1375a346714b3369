package com.pelmezo.ktv;

/**
 * Where AppLog writes: one method for each level it logs at.
 */
public interface AppLogger {
    void info(String msg);

    void error(String msg, Throwable e);

    void debug(String msg);

    void warning(String msg, Throwable e);
}
