package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.PassInfoEntity;

/**
 * View of the pass level list ({@code k_song_pass}).
 */
public interface PassListView {
    void onPassInfoLoaded(PassInfoEntity entity);

    void onPassInfoFailed(int code, String message);
}
