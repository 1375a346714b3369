package com.pelmezo.ktv;

import io.reactivex.Observer;

/**
 * An Observer under its short name.
 */
public interface ni1<T> extends Observer<T> {
}
