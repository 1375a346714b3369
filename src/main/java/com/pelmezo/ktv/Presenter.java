package com.pelmezo.ktv;

/**
 * A presenter that drives one view.
 */
public interface Presenter<V> {
    void setView(V view);
}
