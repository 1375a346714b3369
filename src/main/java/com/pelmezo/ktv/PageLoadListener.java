package com.pelmezo.ktv;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * Asked for the next page when a list scrolls to its end (the list adapter's load-more listener).
 */
public interface PageLoadListener extends OnLoadMoreListener {
}
