package com.pelmezo.ktv;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.data.local.constants.DirConstants;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tests' player device: the player service the app binds, whose players note the files they are
 * given; complete() reports the song ended, as the device does.
 */
public final class TestPlayer {
    public final List<String> sources = new CopyOnWriteArrayList<>();
    private RemotePlayerClient client;

    /** Binds the app to this player as the app's start does (PlayerInitializer). */
    public static TestPlayer bind() {
        TestPlayer device = new TestPlayer();
        IMediaPlayer2 player = (IMediaPlayer2) Proxy.newProxyInstance(TestPlayer.class.getClassLoader(),
                new Class<?>[]{IMediaPlayer2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setDataSource")) {
                        device.sources.add(new File((String) args[0]).getName());
                    }
                    if (method.getName().equals("asBinder")) {
                        return new Binder();
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class || type == long.class || type == float.class) {
                        return type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : (Object) 0f;
                    }
                    return null;
                });
        ServiceProxy2.Stub service = new ServiceProxy2.Stub() {
            @Override
            public IMediaPlayer2 createPlayer(int index, RemotePlayerClient remoteClient) {
                device.client = remoteClient;
                return player;
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlayerManager.SERVICE_CLASS), service);
        PlayerManager.getInstance(RuntimeEnvironment.getApplication()).service = null;
        PlayerSurfaceManager.getInstance().playerSession = null;
        PlayerInitializer.initialized = false;
        PlayerInitializer.initialize(RuntimeEnvironment.getApplication(), DirConstants.ROOT_PATH, DirConstants.ROOT_PATH);
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    /** Stops the song playing and empties the queue, which lives on in this JVM from test to test. */
    public static void emptyQueue(ISongOrderService service) {
        service.stopCurrentPlay();
        for (OrderedSong song : new ArrayList<>(service.getOrderedSongs())) {
            service.remove(song.getId());
        }
    }

    /** The song playing ends. */
    public void complete() throws RemoteException {
        client.notifyProgress(2, 0, 0);
    }
}
