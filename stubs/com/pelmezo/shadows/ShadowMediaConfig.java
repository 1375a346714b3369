// Host-side stand-in (Robolectric shadow) for the player SDK's native MediaPlayer tuning: the host
// MediaPlayer has no vendor settings to apply.
package com.pelmezo.shadows;

import android.media.MediaPlayer;

import com.pelmezo.player.playerjni.thunderapi.MediaConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaConfig.class)
public class ShadowMediaConfig {

    @Implementation
    protected static void nativeMediaConfig(MediaPlayer player) {
    }
}
