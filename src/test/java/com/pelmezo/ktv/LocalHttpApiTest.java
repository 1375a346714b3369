package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmezo.arouter.RouterPaths;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.stubs.backend.BackendServer;

import io.nats.client.Connection;
import io.nats.client.Message;
import io.nats.client.Nats;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The app's local HTTP API (port 8192; MyApplication starts it with the app) orders songs and
 * controls the player; NatsManager relays the orders a phone sends over NATS to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalHttpApiTest {

    final List<String> calls = new ArrayList<>();
    final List<Song> picked = new ArrayList<>();

    @SuppressWarnings("unchecked")
    static <T> Map<Object, T> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, T>) field.get(null);
    }

    /** The server runs; the song queue (area queue) answers as a queue playing song 7 would. */
    @Before
    public void startServer() throws Exception {
        RouteNavigator2.init(RuntimeEnvironment.getApplication());
        HttpdServer.getInstance().runThenStart(null);
        OrderedSong playing = new OrderedSong();
        playing.songId = 7;
        playing.setSongTitle("Moon River");
        ISongOrderService service = (ISongOrderService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISongOrderService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "pickSong":
                            picked.add((Song) args[0]);
                            return null;
                        case "getPlayingSong":
                            return playing;
                        case "isPlaying":
                            return true;
                        case "getMediaVolume":
                            return 9;
                        default:
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? Boolean.FALSE : type == int.class ? (Object) 0 : null;
                    }
                });
        RouteNavigator2.getInstance().addRouteGroup(atlas -> atlas.put(RouterPaths.SONG_ORDER_SERVICE,
                RouteMeta.build(RouteType.PROVIDER, ISongOrderService.class, RouterPaths.SONG_ORDER_SERVICE,
                        "song_order", null, -1, Integer.MIN_VALUE)));
        this.<IProvider>warehouse("providers").put(ISongOrderService.class, service);
    }

    @After
    public void stopServer() throws Exception {
        HttpdServer.getInstance().runThenStop(null);
        warehouse("providers").remove(ISongOrderService.class);
        warehouse("routes").remove(RouterPaths.SONG_ORDER_SERVICE);
    }

    static JsonObject request(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8192" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(answer);
        }
        return JsonParser.parseString(answer.toString("UTF-8")).getAsJsonObject();
    }

    @Test
    public void songsPostedFromAPhoneArePickedIntoTheQueue() throws Exception {
        JsonObject answer = request("POST", "/song/add",
                "{\"userid\":\"u1\",\"musicinfo\":[{\"musicno\":\"101\",\"musicname\":\"Yesterday\",\"type\":0}]}");

        assertEquals(0, answer.get("code").getAsInt());
        assertEquals(1, picked.size());
        assertEquals(101, picked.get(0).getSongId());
        assertEquals("Yesterday", picked.get(0).getTitle());
    }

    @Test
    public void playerCommandRunsAndTheStateIsAnswered() throws Exception {
        JsonObject answer = request("GET", "/common/next", null);

        assertTrue(calls.contains("next"));
        assertEquals(0, answer.get("code").getAsInt());
        assertTrue(answer.get("playing").getAsBoolean());
        assertEquals(9, answer.get("volume").getAsInt());
        assertEquals("7", answer.getAsJsonObject("song").get("musicno").getAsString());
    }

    @Test
    public void orderSentOverNatsIsRelayedAndAnswered() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process natsServer = new ProcessBuilder("nats-server", "-a", "127.0.0.1", "-p", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        BackendServer backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        System.setProperty("carplay.nats", "127.0.0.1:" + port);
        AppContext.init(RuntimeEnvironment.getApplication());
        NatsManager nats = NatsManager.getInstance();
        try (Connection phone = Nats.connectReconnectOnConnect("nats://127.0.0.1:" + port)) {
            nats.start();
            String order = Base64.getEncoder().encodeToString(
                    "{\"musicinfo\":[{\"musicno\":\"202\",\"musicname\":\"Lemon\"}]}".getBytes(StandardCharsets.UTF_8));
            byte[] message = ("{\"method\":\"POST\",\"route\":\"/song/add\",\"data\":\"" + order + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            Message reply = null;
            for (int i = 0; i < 100 && reply == null; i++) {
                if (nats.subscription != null) {
                    try {
                        reply = phone.request(DeviceKeyProvider.getDeviceKey() + "_vod", message, Duration.ofSeconds(5));
                    } catch (Exception noResponderYet) {
                        reply = null;
                    }
                }
                Thread.sleep(100);
            }

            JsonObject result = JsonParser.parseString(JsonParser.parseString(
                    new String(reply.getData(), StandardCharsets.UTF_8)).getAsJsonObject().get("result").getAsString()).getAsJsonObject();
            assertEquals(0, result.get("code").getAsInt());
            assertEquals(202, picked.get(0).getSongId());
        } finally {
            nats.stop();
            natsServer.destroy();
            backend.stop();
            System.clearProperty(ApiConfig.SERVER_PROPERTY);
            System.clearProperty("carplay.nats");
        }
    }
}
