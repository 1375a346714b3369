package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UploadPresenterTest {

    private HttpServer server;

    @After
    public void tearDown() {
        Uploader.uploadHost = null;
        if (server != null) server.stop(0);
    }

    /** A recording file goes up; the view gets the file's address, or the failure when the host refuses it. */
    @Test
    public void uploadFileReportsTheOutcomeToTheView() throws Exception {
        int[] status = {200};
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/upload", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] body = "{}".getBytes();
            ex.sendResponseHeaders(status[0], body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Uploader.uploadHost = "http://localhost:" + server.getAddress().getPort() + "/upload";
        File file = File.createTempFile("rec", ".aac");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[20000]);
        }

        String[] result = new String[1];
        int[] progress = {0};
        CountDownLatch[] done = {new CountDownLatch(1)};
        UploadPresenter presenter = new UploadPresenter();
        presenter.attachView(new UploadView() {
            @Override
            public void onFileUploaded(String url) {
                result[0] = "ok " + url;
                done[0].countDown();
            }

            @Override
            public void onFileFailed(String message) {
                result[0] = "failed";
                done[0].countDown();
            }
        });

        presenter.uploadFile("token", "rec.aac", file.getPath(), "http://files/rec.aac", p -> progress[0] = p);
        assertTrue(done[0].await(10, TimeUnit.SECONDS));
        assertEquals("ok http://files/rec.aac", result[0]);
        assertEquals(100, progress[0]);

        status[0] = 403;
        done[0] = new CountDownLatch(1);
        presenter.uploadFile("token", "rec.aac", file.getPath(), "http://files/rec.aac", p -> { });
        assertTrue(done[0].await(10, TimeUnit.SECONDS));
        assertEquals("failed", result[0]);
    }
}
