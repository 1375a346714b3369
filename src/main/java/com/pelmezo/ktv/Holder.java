package com.pelmezo.ktv;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and binds an item to it. */
public interface Holder<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
