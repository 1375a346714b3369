package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SearchResultEntity;

/**
 * View of {@link SearchPresenter}. A failure with code 1 is an empty result; the message is then
 * the keyword searched for.
 */
public interface SearchResultView extends BaseView {

    void onSearchResultLoaded(SearchResultEntity entity);

    void onSearchFailed(int code, String message);
}
