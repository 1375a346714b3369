package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SearchResultEntity;

import io.reactivex.Observable;

/**
 * Searches songs by keyword, 20 a page.
 */
public class SearchSongLoader extends RxPresenter<SearchSongView> {

    public void attachView(SearchSongView view) {
        bind(view);
    }

    public void detachView() {
        detach();
    }

    static Observable<SearchResultEntity> request(String keyword, int page, String mode) {
        return ApiManager.getInstance().create(KtvApi.class)
                .searchKey(DeviceKeyProvider.getDeviceKey(), 20, page, keyword, mode, 0, 0);
    }

    static boolean isEmpty(SearchResultEntity result, String mode) {
        return "singer".equals(mode)
                ? result.getSinger() == null || result.getSinger().isEmpty()
                : result.getSong() == null || result.getSong().isEmpty();
    }

    public void searchSongs(String keyword, int page, String mode) {
        subscribe(request(keyword, page, mode), new ResponseCallback<SearchResultEntity>() {
            @Override
            public void onSuccess(SearchResultEntity result) {
                if (getView() == null) {
                    return;
                }
                if (isEmpty(result, mode)) {
                    getView().onSearchFailed(1, keyword);
                } else {
                    getView().onSearchSuccess(result);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (getView() != null) {
                    getView().onSearchFailed(code, keyword);
                }
            }
        });
    }
}
