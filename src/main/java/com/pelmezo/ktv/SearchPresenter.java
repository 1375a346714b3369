package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SearchResultEntity;

/**
 * Searches by keyword in one mode ("song" or "singer"), 20 results a page.
 */
public class SearchPresenter extends RxPresenter<SearchResultView> {

    public void attachView(SearchResultView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    public void search(String keyword, int page, String mode) {
        subscribe(SearchSongLoader.request(keyword, page, mode), new ResponseCallback<SearchResultEntity>() {
            @Override
            public void onSuccess(SearchResultEntity result) {
                if (getView() == null) {
                    return;
                }
                if (SearchSongLoader.isEmpty(result, mode)) {
                    getView().onSearchFailed(1, keyword);
                } else {
                    getView().onSearchResultLoaded(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (getView() != null) {
                    getView().onSearchFailed(code, msg);
                }
            }
        });
    }
}
