package com.pelmezo.ktv;

import android.content.Context;
import android.hardware.display.DisplayManager;

import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.ThunderAuth;

/**
 * What this player SDK and device can do.
 */
public class FeatureSupport {

    /** The SDK's native library is loaded, so SDK sources (cloud songs) can be played. */
    public static boolean isSupported() {
        return FactoryMediaPlayer.getInstance().isLoadLibSuccess;
    }

    /** The licence allows SDK song downloads (otherwise only the download info is handed out). */
    public static boolean supportsDownload() {
        return ThunderAuth.getInstance().hasDownload();
    }

    /** A TV output (a second, presentation display) is attached. */
    public static boolean isTvMode() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return dm != null && dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0;
    }
}
