package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelmezo.ktv.thunderstream.MediaUrl;
import com.pelmezo.shadows.ShadowNativeLibLoader;
import com.pelmezo.shadows.ShadowThunderDecrypt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Song sources as MediaUrl opens them: local files and HTTP, through the decrypting reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowThunderDecrypt.class, ShadowNativeLibLoader.class})
public class MediaUrlTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(int size) throws Exception {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return f;
    }

    private static byte[] expected(int from, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) ((from + i) * 31 + 7);
        }
        return b;
    }

    private static int readFully(MediaSource io, byte[] buf) throws Exception {
        int total = 0;
        while (total < buf.length) {
            int n = io.read(buf, total, buf.length - total);
            if (n <= 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    @Test
    public void plainSongFileReadsAndSeeksUnchanged() throws Exception {
        File f = write(20000);
        MediaSource io = new MediaUrl(f.getPath()).getSource();
        assertEquals(0, io.open(f.getPath()));
        assertEquals(20000, io.getSize());

        byte[] head = new byte[1000];
        assertEquals(1000, readFully(io, head));
        assertArrayEquals(expected(0, 1000), head);

        assertEquals(12345, io.seek(12345));
        byte[] mid = new byte[3000];
        assertEquals(3000, readFully(io, mid));
        assertArrayEquals(expected(12345, 3000), mid);
        io.close();
    }

    @Test
    public void songStreamedOverHttpSeeksWithRangeRequests() throws Exception {
        final byte[] song = expected(0, 30000);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/song.ts", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+(\\d+)-.*", "$1"));
            exchange.getResponseHeaders().add("ETag", "\"v1\"");
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, song.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(song, from, song.length - from);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/song.ts";
            MediaSource io = new MediaUrl(url).getSource();
            assertEquals(0, io.open(url));
            assertEquals(30000, io.getSize());
            byte[] head = new byte[2000];
            assertEquals(2000, readFully(io, head));
            assertArrayEquals(expected(0, 2000), head);

            assertEquals(25000, io.seek(25000));
            byte[] tail = new byte[5000];
            assertEquals(5000, readFully(io, tail));
            assertArrayEquals(expected(25000, 5000), tail);
            io.close();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void missingOrTooShortFileIsRefused() throws Exception {
        MediaSource missing = new MediaUrl("/none.ts").getSource();
        assertEquals(-1, missing.open(new File(tmp.getRoot(), "none.ts").getPath()));

        String shortPath = write(600).getPath();
        MediaSource shortFile = new MediaUrl(shortPath).getSource();
        assertEquals(-2, shortFile.open(shortPath));
        byte[] buf = new byte[16];
        assertEquals(0, shortFile.read(buf, 0, buf.length));
    }
}
