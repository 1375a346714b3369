package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SongSheet;
import com.pelmezo.network.response.BaseResponseList;

import java.util.ArrayList;

/**
 * Loads the song sheets of the song library's categories (one tab each).
 */
public class ClassifyPresenter extends RxPresenter<ClassifyView> {
    /** The inner/songs call that lists the category sheets rather than the songs of one. */
    public static final String STP_CLASSIFY = "classify";
    public static final String TYPE_SONG_SHEET = "songlist";

    public void loadSongSheets() {
        subscribe(ApiManager.getInstance().create(KtvApi.class).getInnerSongsByType(STP_CLASSIFY, TYPE_SONG_SHEET),
                new ResponseCallback<BaseResponseList<SongSheet>>() {
                    @Override
                    public void onSuccess(BaseResponseList<SongSheet> result) {
                        if (getView() != null) {
                            getView().onSongSheetsLoaded(result.data == null ? new ArrayList<>() : result.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (getView() != null) {
                            getView().onLoadFailed();
                        }
                    }
                });
    }
}
