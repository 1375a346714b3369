package com.pelmezo.ktv;

/**
 * What a view is given to draw from: a layer presenter or a value holder.
 */
public interface ViewPresenter<T> {
}
