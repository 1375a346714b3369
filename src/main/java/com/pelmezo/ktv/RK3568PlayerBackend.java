package com.pelmezo.ktv;

import android.media.MediaPlayer;

/**
 * MediaPlayer backend of the Rockchip RK3568 board.
 */
public class RK3568PlayerBackend extends DefaultPlayerBackend {

    public RK3568PlayerBackend(MediaPlayer player, int playerId) {
        super(player, playerId);
    }
}
