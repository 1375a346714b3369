package com.pelmezo.carplay;

import android.provider.Settings;

import com.pelmezo.ktv.ActivityLifecycleController;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.PlayerInitializer;
import com.pelmezo.ktv.PlayerManager;
import com.pelmezo.ktv.PlayerSurfaceManager;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of the platform and the device, set before each app start under Robolectric (a
 * Robolectric plugin, named in META-INF/services):
 * - an Android process starts with a default uncaught-exception handler (the runtime's), and the
 *   app's crash reporting hands every crash on to it; the JVM has none, and the crash reporting
 *   would then end the whole JVM. Here the platform's handler prints the crash, as a JVM does;
 * - every car unit has an Android id (the event reports carry it); the host's device has none;
 * - crash reports go to this machine (the setting carplay.crash.server: port 9 on loopback, where
 *   nothing listens) unless the run names another server;
 * - a bind of a service that the app's manifest declares creates that service and hands its
 *   onBind binder to the caller, as Android does (Robolectric's robolectric.bindRealServices);
 * - each app start is a new process: it has no settings stores, loaded config or player binding
 *   (player SDK, player service, its players) of an earlier app of the same JVM, and none of its
 *   activities counts as started.
 */
public class HostPlatform implements TestEnvironmentLifecyclePlugin, Thread.UncaughtExceptionHandler {

    @Override
    public void onSetupApplicationState() {
        if (System.getProperty("carplay.crash.server") == null) {
            System.setProperty("carplay.crash.server", "http://127.0.0.1:9/");
        }
        // A JVM-wide setting: the crash reporting of an earlier app (another sandbox's classes) is
        // not this process's.
        Thread.setDefaultUncaughtExceptionHandler(this);
        Settings.System.putString(null, Settings.Secure.ANDROID_ID, "5a1c0de5a1c0de51");
        System.setProperty("robolectric.bindRealServices", "true");
        PreferenceStore.stores.clear();
        AppConfig.config = null;
        // The player service's binder manager stays (the download engine of this JVM listens to
        // it), without the binder of an earlier app's service: this app binds its own.
        PlayerInitializer.initialized = false;
        if (PlayerManager.INSTANCE != null) {
            PlayerManager.INSTANCE.service = null;
            PlayerManager.INSTANCE.binding = false;
        }
        PlayerSurfaceManager.getInstance().playerSession = null;
        FactoryMediaPlayer.instance = null;
        try {
            Field count = ActivityLifecycleController.class.getDeclaredField("activityCount");
            count.setAccessible(true);
            count.setInt(ActivityLifecycleController.getInstance(), 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        System.err.print("Exception in thread \"" + t.getName() + "\" ");
        e.printStackTrace();
    }
}
