package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.VipSongIdsEntity;

/**
 * Receives the answer of {@link VipSongIdsRequester}: which of the asked song ids are VIP songs.
 */
public interface VipSongListener {
    void onVipSongIdsLoaded(VipSongIdsEntity entity);

    void onError(int code, String message);
}
