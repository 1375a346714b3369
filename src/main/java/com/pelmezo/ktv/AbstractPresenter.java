package com.pelmezo.ktv;

/**
 * Holds the view a presenter drives; attachedView is null until setView.
 */
public abstract class AbstractPresenter<V> implements Presenter<V> {
    public V attachedView;

    @Override
    public void setView(V view) {
        attachedView = view;
    }
}
