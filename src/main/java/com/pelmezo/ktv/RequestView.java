package com.pelmezo.ktv;

/**
 * View of a {@link RequestPresenter}: told whether the request went through.
 */
public interface RequestView {
    void showSuccess();

    void showError(int code, String msg);
}
