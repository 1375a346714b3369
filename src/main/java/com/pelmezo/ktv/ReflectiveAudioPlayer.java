/*
 * Backend for MediaPlayer builds that offer extra methods, looked up by name through reflection
 * when the backend is built. Track selection uses the standard selectTrack. Channel switching and
 * key changes call the optional switchChannel(int) and setAudioKey(int) when they exist, and do
 * nothing otherwise. Reflection failures are printed and swallowed.
 */
package com.pelmezo.ktv;

import android.media.MediaPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveAudioPlayer extends MediaPlayerWrapper {

    public Method setAudioKeyMethod;
    public Method switchChannelMethod;

    public ReflectiveAudioPlayer(MediaPlayer player, int playerId) {
        super(player, playerId);
        try {
            // A method the player lacks leaves its field null, so the matching call later does
            // nothing.
            setAudioKeyMethod = playerClass.getMethod("setAudioKey", int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            switchChannelMethod = playerClass.getMethod("switchChannel", int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setScaleMode(int index) {
        // Receives a track index chosen from getTrackInfo by selectAudioStream.
        player.selectTrack(index);
    }

    @Override
    public void setVolume(int index) {
        if (switchChannelMethod != null) {
            try {
                // Reached from selectAudioStream with fewer than two audio tracks; it passes the
                // raw index as the channel argument.
                switchChannelMethod.invoke(player, index);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setMode(int tone) {
        if (setAudioKeyMethod != null) {
            try {
                // Receives the tone already clamped to -12..12 by setTone.
                setAudioKeyMethod.invoke(player, tone);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
