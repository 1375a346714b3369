package com.pelmezo.android.stb.util.http;

import static org.junit.Assert.assertEquals;

import com.pelmezo.android.stb.util.model.KeyValuePair;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** A file is fetched through the helper's client, common query parameters added, and written under the folder. */
@RunWith(RobolectricTestRunner.class)
public class HttpDownloadHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    @Test
    public void downloadFileWritesTheBodyUnderTheFolder() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("_src", "test");
        HttpDownloadHelper<Object> helper = new HttpDownloadHelper<>(null, null, params);
        String dir = tmp.getRoot().getAbsolutePath() + "/lrc";

        KeyValuePair<String, String> pair = helper.downloadFile(dir, "http://media.example/files/101.lrc").blockingFirst();

        assertEquals(dir + "/101.lrc", pair.getValue());
        assertEquals(new String(Files.readAllBytes(new File("stubs/backend/files/101.lrc").toPath()), "UTF-8"),
                new String(Files.readAllBytes(new File(pair.getValue()).toPath()), "UTF-8"));
    }
}
