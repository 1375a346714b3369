package com.pelmezo.ktv;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.SurfaceFrameInfo;

import java.util.List;

/**
 * The decoding player behind the video players: Android's MediaPlayer (AndroidMediaPlayer) when
 * hard decoding, else the ijk core (HybridPlayer). A decoder is spent once stopped, reset or
 * failed, so the next song (its listeners or data source) gets a new one with the settings kept so far. In background
 * video mode (the audio of a BgVideoPlayer) no surface is handed on.
 */
public class ThunderPlayerImpl extends ThunderPlayerWrapper {

    public static boolean useGles = false;

    public boolean isHardDecode;
    public boolean isEnablePos;
    public boolean bgVideoMode = false;

    public ThunderPlayerImpl(boolean isHardDecode, boolean isEnablePos) {
        this.isHardDecode = isHardDecode;
        this.isEnablePos = isEnablePos;
        iThunderPlayer = createDecoder();
    }

    public static void setUseGles(boolean use) {
        useGles = use;
    }

    public void setBgVideoMode(boolean mode) {
        bgVideoMode = mode;
    }

    @Override
    public String getName() {
        return "ThunderPlayerImpl";
    }

    public ThunderPlayerWrapper createDecoder() {
        if (isHardDecode) {
            return new AndroidMediaPlayer();
        }
        return new HybridPlayer(false, false, false, -6, -40, 0.34f);
    }

    public boolean isDecoderSpent() {
        if (iThunderPlayer instanceof HybridPlayer) {
            return ((HybridPlayer) iThunderPlayer).runOver;
        }
        if (iThunderPlayer instanceof AndroidMediaPlayer) {
            return ((AndroidMediaPlayer) iThunderPlayer).released;
        }
        return false;
    }

    /** Replaces a spent decoder by a new one with the settings kept so far. */
    public void ensureDecoder() {
        if (isDecoderSpent()) {
            Logger.debug(getName(), "new decoder");
            iThunderPlayer = createDecoder();
            applySettings();
        }
    }

    @Override
    public void setDataSource(MediaSourceInfo source) {
        ensureDecoder();
        super.setDataSource(source);
    }

    /** Hands the listeners and settings kept so far to a new decoder. */
    private void applySettings() {
        ThunderPlayerWrapper decoder = iThunderPlayer;
        if (onPreparedListener != null) decoder.setOnPreparedListener(onPreparedListener);
        if (onCompletionListener != null) decoder.setOnCompletionListener(onCompletionListener);
        if (onErrorListener != null) decoder.setOnErrorListener(onErrorListener);
        if (onSeekCompleteListener != null) decoder.setOnSeekCompleteListener(onSeekCompleteListener);
        if (onBufferingUpdateListener != null) decoder.setOnBufferingUpdateListener(onBufferingUpdateListener);
        if (mInfoListener != null) decoder.setOnInfoListener(mInfoListener);
        if (onVideoSizeChangedListener != null) decoder.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        if (!bgVideoMode) {
            if (surface != null) decoder.setSurface(surface);
            if (mSecondSurface != null) decoder.setSecondSurface(mSecondSurface, null);
            if (mSurfaces != null) decoder.setFramesSurfaces(mSurfaces);
        }
        if (audioStreamType != Integer.MIN_VALUE) decoder.setAudioStreamType(audioStreamType);
        decoder.setVolume(volume);
        decoder.setAudioRemoteSampleRate(audioRemoteSampleRate);
        decoder.setTinyAlsaOpen(isTinyAlsaOpen);
        decoder.setVideoDelayTime(videoDelayTime);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // The players bind their listeners before the next data source, so a spent decoder is
        // replaced here already.
        ensureDecoder();
        onPreparedListener = listener;
        super.setOnPreparedListener(listener);
    }

    @Override
    public void setSurface(Surface surface) {
        if (bgVideoMode) {
            this.surface = surface;
            return;
        }
        super.setSurface(surface);
    }

    @Override
    public void setSecondSurface(Surface secondSurface, SurfaceHolder holder) {
        if (bgVideoMode) {
            mSecondSurface = secondSurface;
            return;
        }
        super.setSecondSurface(secondSurface, holder);
    }

    @Override
    public void setFramesSurfaces(List<SurfaceFrameInfo> frames) {
        if (bgVideoMode) {
            mSurfaces = frames;
            return;
        }
        super.setFramesSurfaces(frames);
    }
}
