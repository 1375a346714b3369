package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.local.constants.DirConstants;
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
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's local HTTP API (port 8192; MyApplication starts it with the app) orders songs and
 * controls the player; NatsManager relays the orders a phone sends over NATS to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalHttpApiTest {

    ISongOrderService service;
    BackendServer backend;

    /** The server runs over the app's own song queue, empty at the start. */
    @Before
    public void startServer() throws Exception {
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        CarPlayDatabase.INSTANCE = null;
        service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
        HttpdServer.getInstance().runThenStart(null);
        // The app's bind of its player service completes before a phone orders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        HttpdServer.getInstance().runThenStop(null);
        // The queue lives on in this JVM: leave it empty for the next test class.
        TestPlayer.emptyQueue(service);
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    static List<Integer> queued(ISongOrderService service) {
        List<Integer> ids = new ArrayList<>();
        for (OrderedSong song : service.getOrderedSongs()) {
            ids.add(song.getSongId());
        }
        return ids;
    }

    /** The app's main looper runs while the caller waits, as on the device (the API answers from it). */
    static <T> T waiting(Callable<T> call) throws Exception {
        ExecutorService caller = Executors.newSingleThreadExecutor();
        Future<T> answer = caller.submit(call);
        caller.shutdown();
        while (!answer.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return answer.get();
    }

    static JsonObject request(String method, String path, String body) throws Exception {
        return waiting(() -> send(method, path, body));
    }

    static JsonObject send(String method, String path, String body) throws Exception {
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
        assertEquals(List.of(101), queued(service));
        assertEquals("Yesterday", service.getOrderedSongs().get(0).getSongTitle());
    }

    @Test
    public void playerCommandRunsAndTheStateIsAnswered() throws Exception {
        TestPlayer player = TestPlayer.bind();
        for (int id : new int[]{7, 8}) {
            File video = new File(DirConstants.VIDEOS, id + ".ts");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[]{0x47});
            Song song = new Song();
            song.setSongId(id);
            song.setTitle("Song " + id);
            service.pickSong(song, false, (picked, tip) -> { });
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7.ts"), player.sources);

        JsonObject answer = request("GET", "/common/next", null);

        assertEquals(0, answer.get("code").getAsInt());
        assertEquals(List.of("7.ts", "8.ts"), player.sources);
        assertEquals(1, answer.get("count").getAsInt());
        assertEquals("8", answer.getAsJsonObject("song").get("musicno").getAsString());
    }

    @Test
    public void orderSentOverNatsIsRelayedAndAnswered() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Process natsServer = new ProcessBuilder("nats-server", "-a", "127.0.0.1", "-p", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        System.setProperty("carplay.nats", "127.0.0.1:" + port);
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
                        reply = waiting(() -> phone.request(DeviceKeyProvider.getDeviceKey() + "_vod", message, Duration.ofSeconds(5)));
                    } catch (Exception noResponderYet) {
                        reply = null;
                    }
                }
                Thread.sleep(100);
            }

            JsonObject result = JsonParser.parseString(JsonParser.parseString(
                    new String(reply.getData(), StandardCharsets.UTF_8)).getAsJsonObject().get("result").getAsString()).getAsJsonObject();
            assertEquals(0, result.get("code").getAsInt());
            assertEquals(List.of(202), queued(service));
        } finally {
            nats.stop();
            natsServer.destroy();
            System.clearProperty("carplay.nats");
        }
    }
}
