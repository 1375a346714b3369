package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final byte[] video = new byte[300_000];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private volatile boolean dropHalfway = true;
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31 + 7);
        }
        // A song file server on loopback: HEAD gives the size, GET honours "Range: bytes=N-"; while
        // dropHalfway is set it breaks the connection after half the body.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v/101.ts", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(exchange.getRequestMethod() + " " + range);
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(video.length - from));
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, video.length - from);
            OutputStream out = exchange.getResponseBody();
            int end = dropHalfway ? video.length / 2 : video.length;
            out.write(video, from, end - from);
            out.flush();
            if (dropHalfway) {
                out.close();
            } else {
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void interruptedDownloadResumesFromTheTempFile() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/101.ts";
        File temp = new File(dir.getRoot(), "download/101.ts");
        File target = new File(dir.getRoot(), "videos/101.ts");
        String md5 = HashUtils.hashFile(writeTo(dir.newFile("ref"), video), 4096);

        FileDownloader.DownloadRequest first = new FileDownloader.DownloadRequest(url, temp.getPath(), target.getPath(), md5, false, null, new SegmentStrategy());
        assertFalse(first.execute());
        assertEquals(video.length / 2, temp.length());
        assertFalse(target.exists());

        dropHalfway = false;
        FileDownloader.DownloadRequest second = new FileDownloader.DownloadRequest(url, temp.getPath(), target.getPath(), md5, false, null, new SegmentStrategy());
        assertTrue(second.execute());
        assertArrayEquals(video, Files.readAllBytes(target.toPath()));
        assertEquals("GET bytes=" + video.length / 2 + "-", ranges.get(ranges.size() - 1));
    }

    @Test
    public void aFileFailingItsChecksumIsNotKept() throws Exception {
        dropHalfway = false;
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/101.ts";
        File temp = new File(dir.getRoot(), "download/101.ts");
        File target = new File(dir.getRoot(), "videos/101.ts");
        String wrong = HashUtils.hash("not the video");

        assertFalse(new FileDownloader.DownloadRequest(url, temp.getPath(), target.getPath(), wrong, false, null, new SegmentStrategy()).execute());
        assertFalse(target.exists());
        assertFalse(temp.exists());
    }

    private static File writeTo(File file, byte[] data) throws Exception {
        Files.write(file.toPath(), data);
        return file;
    }
}
