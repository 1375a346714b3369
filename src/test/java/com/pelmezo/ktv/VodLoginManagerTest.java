package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.ktv.player.mediaplayer.callback.VodCallback;
import com.pelmezo.ktv.player.mediaplayer.listener.VodListener;
import com.pelmezo.ktv.player.service.DaemonService;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;
import com.pelmezo.stubs.vod.VodServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodLoginManagerTest {

    /**
     * The machine logs in to the VOD service, starts the tunnel daemon, and is up once the tunnel
     * answers; the daemon runs the API server the tunnel forwards to, where a phone orders songs.
     */
    @Test
    public void loginStartsDaemonAndCompletesWhenTunnelIsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VodServer vod = VodServer.start();
        vod.setTunnelUp(true);
        System.setProperty(ApiConfig.SERVER_PROPERTY, vod.url());
        LinkedBlockingQueue<Object> started = new LinkedBlockingQueue<>();
        try {
            VodLoginManager manager = VodLoginManager.getInstance();
            manager.macAddress = "0a1b2c3d4e5f";
            manager.start(app, new VodCallback() {
                @Override
                public void onAction(VodRequestAction vodRequestAction) {
                }

                @Override
                public void onActionComplete(VodReponseAction vodReponseAction) {
                }

                @Override
                public void onStartUpComplete(VodListener vodListener) {
                    started.add(vodListener == null ? "none" : vodListener);
                }
            });

            Object listener = started.poll(15, TimeUnit.SECONDS);
            assertNotNull(listener);
            assertTrue(listener instanceof VodListener);
            assertTrue(manager.ready);
            for (int i = 0; i < 50 && !manager.isLoggedIn(); i++) {
                Thread.sleep(20);
            }
            assertTrue(manager.isLoggedIn());
            assertTrue(vod.logins.get(0).contains("session=" + manager.getSession()));
            Intent daemon = shadowOf(app).getNextStartedService();
            assertEquals(DaemonService.class.getName(), daemon.getComponent().getClassName());
            assertEquals("0a1b2c3d4e5f", daemon.getStringExtra("macAddress"));

            // The app's own API (HttpdServer) holds the same port in the other test classes.
            HttpdServer.getInstance().runThenStop(null);
            AppContext.init(app);
            AppRouter.init(app);
            Robolectric.buildService(DaemonService.class, daemon).create().startCommand(0, 1);
            JsonObject answer = LocalHttpApiTest.request("POST", "/vodsong/add",
                    "{\"musicinfo\":[{\"musicno\":\"301\",\"musicname\":\"Blue Sky\"}]}");
            assertEquals(0, answer.get("code").getAsInt());
            assertEquals(List.of(301), LocalHttpApiTest.queued(ServiceManager.getSongOrderService()));
            ServiceManager.getSongOrderService().remove("301");
        } finally {
            ApiHttpServer.getInstance().stopInstance();
            System.clearProperty(ApiConfig.SERVER_PROPERTY);
            vod.stop();
        }
    }
}
