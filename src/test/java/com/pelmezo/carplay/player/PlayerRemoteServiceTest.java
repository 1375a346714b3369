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
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.IMediaPlayer2;
import com.pelmezo.ktv.PlayerManager;
import com.pelmezo.ktv.PlayerManager2;
import com.pelmezo.ktv.PlayerService;
import com.pelmezo.ktv.RemotePlayerClient;
import com.pelmezo.ktv.ServiceProxy2;
import com.pelmezo.ktv.player.mediaplayer.video.FactoryMediaPlayer;
import com.pelmezo.ktv.player.mediaplayer.video.PlayerInitInfo;
import com.pelmezo.ktv.player.mediaplayer.video.ThunderAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerRemoteServiceTest {

    private PlayerRemoteService service;
    private PlayerManager savedBinder;
    private FactoryMediaPlayer savedFactory;
    private PlayerManager2 savedHost;

    @Before
    public void freshHost() {
        // Other tests' singletons (DownloadManager's callback on PlayerManager) are put back after.
        savedBinder = PlayerManager.INSTANCE;
        savedFactory = FactoryMediaPlayer.instance;
        savedHost = PlayerService.getInstance().manager;
        FactoryMediaPlayer.instance = null;
        ThunderAuth.instance = null;
        ThunderAuth.configured = false;
        PlayerManager.INSTANCE = null;
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreHost() {
        PlayerManager.INSTANCE = savedBinder;
        FactoryMediaPlayer.instance = savedFactory;
        PlayerService.getInstance().attach(savedHost);
    }

    /** The app binds the player service as PlayerManager does; the bind starts the player SDK. */
    private ServiceProxy2 bindThroughApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ServiceProxy2.class.getName());
        service = Robolectric.buildService(PlayerRemoteService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerManager.SERVICE_CLASS), binder);
        assertNull(PlayerManager.getInstance(app).getService(true));
        shadowOf(Looper.getMainLooper()).idle();
        ServiceProxy2 proxy = PlayerManager.getInstance(app).getService(false);
        assertNotNull(proxy);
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
        PlayerManager2 host = PlayerService.getInstance().manager;
        IMediaPlayer2 player = proxy.createPlayer(0, client);
        assertNotNull(player);
        assertSame(player, host.players.get(0));
        assertNull(proxy.createPlayer(3, client));
        assertFalse(player.isPlaying());
        assertEquals(0L, player.getDuration());

        player.disconnect();
        assertTrue(host.players.isEmpty());
    }
}
