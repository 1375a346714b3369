package com.pelmezo.ktv;

/**
 * Holds the view a presenter drives; attachedView is null until setView.
 */
public abstract class BasePresenter2<V> implements Presenter<V> {
    public V attachedView;

    @Override
    public void setView(V view) {
        attachedView = view;
    }
}
