package com.pelmezo.ktv;

import android.content.Context;

/**
 * Told when a context (an activity) attaches and detaches.
 */
public interface ContextListener {

    void onAttach(Context activity);

    void onDetach(Context activity);
}
