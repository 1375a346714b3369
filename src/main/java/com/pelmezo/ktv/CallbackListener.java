package com.pelmezo.ktv;

/**
 * A page registered in CallbackRegistry under its tag name; the registry tells it when it is
 * started again, stopped or cancelled.
 */
public interface CallbackListener {

    String getTagName();

    void onStart();

    void onStop();

    /**
     * The page was closed by a back action; nothing happens unless a page needs it.
     */
    default void onCancel() {
    }
}
