package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

/**
 * A set of Disposables. delete removes and disposes, delete0 only removes. b and a are add and
 * delete under the names the scheduler copy calls.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    boolean delete(Disposable d);

    boolean delete0(Disposable d);

    default boolean b(Disposable d) {
        return add(d);
    }

    default boolean a(Disposable d) {
        return delete(d);
    }
}
