package com.pelmezo.android.stb.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelmezo.data.api.entity.LyricUrlEntity;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.ApiManager;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClientRequest;
import com.pelmezo.ktv.ClientResponse;
import com.pelmezo.ktv.KtvApi;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Downloads and posts of the stb HTTP helpers against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpToolsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    static byte[] served(String name) throws IOException {
        return Files.readAllBytes(Paths.get("stubs/backend/files", name));
    }

    @Test
    public void lyricFileIsDownloadedWhole() throws Exception {
        LyricUrlEntity lyric = ApiManager.getInstance().create(KtvApi.class).getLyricDownload("101").blockingFirst().data;
        String dir = folder.getRoot().getPath();
        String path = DownloadUtil.downloadFileSync2(dir, lyric.getUrl());
        assertEquals(new File(dir, "101.lrc").getAbsolutePath(), path);
        assertTrue(Arrays.equals(served("101.lrc"), Files.readAllBytes(Paths.get(path))));
        assertFalse(new File(dir, "101.lrc.part").exists());
        assertNull(DownloadUtil.downloadFileSync2(dir, backend.url() + "files/none.lrc"));
    }

    @Test
    public void partialDownloadIsResumed() throws Exception {
        byte[] whole = served("202.lrc");
        File dir = folder.getRoot();
        Files.write(new File(dir, "202.lrc.part").toPath(), Arrays.copyOf(whole, 10));
        String path = DownloadUtil.downloadFileSync2(dir.getPath(), backend.url() + "files/202.lrc");
        assertEquals(new String(whole, StandardCharsets.UTF_8), new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /** The download report goes to the log host the code names, which the setting points at loopback. */
    @Test
    public void downloadReportIsPosted() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] code = new int[1];
        HttpManager.doPost("http://log.vendor.example/logs/vod_down", "{\"songid\":101}", new HttpManager.IResponseCallListener() {
            @Override
            public void onFailure(ClientRequest request, IOException e) {
                done.countDown();
            }

            @Override
            public void onResponse(ClientResponse response) {
                code[0] = response.code();
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(200, code[0]);
        assertEquals("{\"songid\":101}", backend.downloadLogs.get(0));
    }
}
