package com.pelmezo.carplay.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.IRemotePlayer;
import com.pelmezo.ktv.MediaCommonPlayer;
import com.pelmezo.ktv.PlayerManager;
import com.pelmezo.ktv.RemotePlayerHost;
import com.pelmezo.ktv.PlayerService;
import com.pelmezo.ktv.RemotePlayerClient;
import com.pelmezo.ktv.RemotePlayerManager;
import com.pelmezo.ktv.ServiceProxy2;
import com.pelmezo.ktv.VideoPlayerWrapper;
import com.pelmezo.ktv.player.mediaplayer.callback.PlayerCreatedCallback;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.IMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.PlayerInitInfo;
import com.pelmezo.ktv.player.mediaplayer.video.ThunderAuth;
import com.pelmezo.video.PlayerContract;
import com.pelmezo.video.PlayerParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerRemoteServiceTest {

    private PlayerRemoteService service;

    @Before
    public void freshLicence() {
        ThunderAuth.instance = null;
        ThunderAuth.configured = false;
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /** The app binds the player service as PlayerManager does; the bind starts the player SDK. */
    private ServiceProxy2 bindThroughApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(PlayerManager.getInstance(app).getService(true));
        shadowOf(Looper.getMainLooper()).idle();
        ServiceProxy2 proxy = PlayerManager.getInstance(app).getService(false);
        assertNotNull(proxy);
        service = (PlayerRemoteService) PlayerService.getInstance().manager.context;
        return proxy;
    }

    /** Start-up runs up to the licence: the refusing auth stand-in makes createPlayer answer TD_INIT_FAILED. */
    @Test
    public void startUpIsStoppedByTheRefusedLicence() {
        bindThroughApp();
        FactoryMediaPlayer factory = FactoryMediaPlayer.getInstance();
        assertTrue(factory.isLoadLibSuccess);
        assertEquals(FactoryMediaPlayer.AUTH_STATE.INIT_END, factory.authState);
        assertFalse(factory.hadInited);

        int[] code = {0};
        assertNull(factory.createPlayer(0, (c, message) -> code[0] = c));
        assertEquals(PlayerInitInfo.InitCheckInfo.TD_INIT_FAILED.getCode(), code[0]);
    }

    /** The bound host hands out one stub per index 0-2, serves it with no licensed player behind it, and drops it on disconnect. */
    @Test
    public void boundServiceServesAPlayerStubPerIndex() throws Exception {
        ServiceProxy2 proxy = bindThroughApp();
        assertSame(proxy, service.onBind(new Intent(ServiceProxy2.class.getName())));
        assertThrows(UnsupportedOperationException.class, () -> service.onBind(new Intent("other")));

        RemotePlayerClient client = new RemotePlayerClient.Stub() {
            @Override
            public void notifyEvent(int msg, int param1, String param2) {
            }

            @Override
            public void notifyProgress(int msg, int duration, int currPos) {
            }
        };
        RemotePlayerHost host = PlayerService.getInstance().manager;
        IRemotePlayer player = proxy.createPlayer(0, client);
        assertNotNull(player);
        assertSame(player, host.players.get(0));
        assertNull(proxy.createPlayer(3, client));
        assertFalse(player.isPlaying());
        assertEquals(0L, player.getDuration());

        player.disconnect();
        assertTrue(host.players.isEmpty());
    }

    /** Behind the licence: the app's client binds a player through the service, drives it over the stub and hears its events back. */
    @Test
    public void clientDrivesAPlayerThroughTheRemoteStub() throws Exception {
        FactoryMediaPlayer.instance = new FactoryMediaPlayer() {
            @Override
            public synchronized IMediaPlayer createPlayer(int idx, PlayerCreatedCallback callback, boolean shared) {
                // The refusing licence hands out nothing; the test goes on with the player it would have handed out.
                assertNull(super.createPlayer(idx, callback, shared));
                return new VideoPlayerWrapper(PLAYER_MEDIA_PLAYER, idx, shared);
            }
        };
        bindThroughApp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<String> heard = new ArrayList<>();
        PlayerContract.IPlayerClient client = (PlayerContract.IPlayerClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PlayerContract.IPlayerClient.class}, (p, method, args) -> {
                    if (method.getDeclaringClass() == PlayerContract.IPlayerClient.class) {
                        heard.add(method.getName());
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        RemotePlayerManager manager = new RemotePlayerManager();
        manager.registerClient(client, 1);
        assertTrue(manager.ensureBound(1));
        // Player 1 plays windowless: the TV window's SurfaceView has no surface under Robolectric.
        VideoPlayerWrapper player = (VideoPlayerWrapper) PlayerService.getInstance().manager.players.get(1).player;

        String song = new File("stubs/backend/files/video/101.ts").getAbsolutePath();
        manager.setDataSourceAndParams(1, new PlayerContract.IPlayerClient.DataSource(PlayerContract.IPlayerClient.DataSource.Type.FILE, song, 0, "101"),
                new PlayerParams(false, 2, 0, 0, 0, song, "101"));
        // The per-play licence check drops the source; the test sets it behind the check.
        assertTrue(player.dataSourceNames.isEmpty());
        ((MediaCommonPlayer) player.player).setDataSource(song);

        manager.prepareAsync(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((MediaCommonPlayer) player.player).mediaPlayer.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start]", heard.toString());
        manager.start(1);
        assertTrue(manager.isPlaying(1));
        // The stub answers the position played, not the song's length.
        assertEquals(player.getCurPosition(), PlayerService.getInstance().manager.players.get(1).getCurrentPosition());
        assertTrue(manager.pause(1));
        assertTrue(manager.isPaused(1));

        manager.stop(1);
        shadowOf(((MediaCommonPlayer) player.player).mediaPlayer.handler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, onStop]", heard.toString());
        assertFalse(manager.isPlaying(1));
    }
}
