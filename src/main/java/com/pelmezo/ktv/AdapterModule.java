package com.pelmezo.ktv;

import com.chad.library.adapter.base.module.LoadMoreModule;

/**
 * Gives an adapter the load-more footer (paging).
 */
public interface AdapterModule extends LoadMoreModule {
}
