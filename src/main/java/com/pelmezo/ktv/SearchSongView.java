package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SearchResultEntity;

/**
 * View of {@link SearchSongLoader}. Reason 1 is an empty result for the keyword.
 */
public interface SearchSongView extends BaseView {

    void onSearchSuccess(SearchResultEntity entity);

    void onSearchFailed(int reason, String keyword);
}
