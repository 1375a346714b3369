/*
 * Abstract base that keeps a MediaPlayer, an int type and the player's runtime class, and leaves
 * display, surface, frame list, scale, volume and mode setting to subclasses.
 */
package com.pelmezo.ktv;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.List;

public abstract class MediaPlayerWrapper {
    public MediaPlayer player;
    public Class playerClass;
    public int type;
    public MediaPlayerWrapper(MediaPlayer player , int type) {
        this.player = player;
        this.type = type;
        // Recorded once from the given player, which must not be null; reassigning player later
        // does not update it.
        playerClass = player.getClass();
    }

    public abstract void setDisplay(SurfaceHolder surfaceHolder);

    public abstract void setSurface(Surface surface);

    public abstract void setSurfaceFrames(List<SurfaceFrameInfo> list);

    public abstract void setScaleMode(int mode);

    public abstract void setVolume(int volume);

    public abstract void setMode(int mode);
}
