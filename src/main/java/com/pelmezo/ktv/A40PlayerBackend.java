package com.pelmezo.ktv;

import android.media.MediaPlayer;

/**
 * MediaPlayer backend of the Allwinner A40 board.
 */
public class A40PlayerBackend extends DefaultPlayerBackend {

    public A40PlayerBackend(MediaPlayer player, int playerId) {
        super(player, playerId);
    }
}
