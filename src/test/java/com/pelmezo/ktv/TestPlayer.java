package com.pelmezo.ktv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.ktv.player.mediaplayer.callback.PlayerCreatedCallback;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.IMediaPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tests' player device: the song player that the player service hands out once the licence
 * passes. The licence refuses on this host, so a test begins behind it: the app's own player
 * service refuses, and this player stands where the refused one would be. It notes the files it is
 * given and the calls it gets; running() and complete() report as the device does.
 */
public final class TestPlayer {
    public final List<String> sources = new CopyOnWriteArrayList<>();
    /** Calls other than setters and getters (pause, resume, start...). */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** Where the song is, in milliseconds. */
    public volatile long position;
    private final Map<String, Object> listeners = new ConcurrentHashMap<>();
    private IMediaPlayer player;

    /** The licensed song player (slot 0) of the player service that the app's start has bound. */
    public static TestPlayer bind() {
        TestPlayer device = new TestPlayer();
        device.player = (IMediaPlayer) Proxy.newProxyInstance(TestPlayer.class.getClassLoader(),
                new Class<?>[]{IMediaPlayer.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("setDataSource") && args[0] instanceof String) {
                        device.sources.add(new File((String) args[0]).getName());
                    } else if (name.startsWith("setOn")) {
                        if (args[0] != null) {
                            device.listeners.put(name, args[0]);
                        }
                    } else if (!name.startsWith("set") && !name.startsWith("get")) {
                        device.calls.add(name);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return name.equals("pause") || name.equals("isPlaying");
                    }
                    if (name.equals("getCurPosition")) {
                        return device.position;
                    }
                    if (type == int.class || type == long.class || type == float.class) {
                        return type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : (Object) 0f;
                    }
                    return null;
                });
        // The app's bind of its player service completes.
        shadowOf(Looper.getMainLooper()).idle();
        FactoryMediaPlayer refusing = FactoryMediaPlayer.getInstance();
        FactoryMediaPlayer.instance = new FactoryMediaPlayer() {
            @Override
            public synchronized IMediaPlayer createPlayer(int idx, PlayerCreatedCallback callback, boolean shared) {
                IMediaPlayer refused = refusing.createPlayer(idx, callback, shared);
                return idx == 0 ? device.player : refused;
            }
        };
        return device;
    }

    /** The song is prepared and its video runs: the singing starts. */
    public void running() {
        ((IMediaPlayer.OnPreparedListener) listeners.get("setOnPreparedListener")).onPrepared(player);
        ((IMediaPlayer.OnVideoRunningListener) listeners.get("setOnVideoRunningListener")).onVideoRunning(player);
    }

    /** Stops the song playing and empties the queue, which lives on in this JVM from test to test. */
    public static void emptyQueue(ISongOrderService service) {
        service.stopCurrentPlay();
        for (OrderedSong song : new ArrayList<>(service.getOrderedSongs())) {
            service.remove(song.getId());
        }
    }

    /** The song playing ends. */
    public void complete() {
        ((IMediaPlayer.OnCompletionListener) listeners.get("setOnCompletionListener")).onCompletion(player);
    }
}
