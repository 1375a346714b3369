package com.pelmezo.ktv;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.List;

/**
 * MediaPlayer backend for boards without vendor extensions: one display, the first frame surface
 * of a list; tone and channel through the vendor methods when the player has them.
 */
public class DefaultPlayerBackend extends ReflectiveAudioPlayer {

    public DefaultPlayerBackend(MediaPlayer player, int playerId) {
        super(player, playerId);
    }

    @Override
    public void setDisplay(SurfaceHolder surfaceHolder) {
        player.setDisplay(surfaceHolder);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setSurfaceFrames(List<SurfaceFrameInfo> list) {
        if (list != null && !list.isEmpty()) {
            player.setSurface(list.get(0).surface);
        }
    }
}
