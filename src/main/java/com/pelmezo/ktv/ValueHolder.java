/*
 * Mutable holder with a single public value of type T, set through setValue.
 */
package com.pelmezo.ktv;

import java.util.concurrent.atomic.AtomicInteger;

public class ValueHolder<T> implements ViewPresenter<T> {
    
    private static final AtomicInteger seq = new AtomicInteger(0);
    
    public T value;

    public void setValue(T value) {
        this.value = value;
    }
}
