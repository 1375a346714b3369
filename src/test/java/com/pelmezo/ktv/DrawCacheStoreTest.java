package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelmezo.ktv.thunderextension.tvlayer.entity.draw.StoreSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawCacheStoreTest {

    /** A URL is looked up as its cache file (named by the MD5 of its path); a local path stays. */
    @Test
    public void urlResolvesToCacheFileAndLocalPathStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DrawCacheStore store = new DrawCacheStore(app, null, null, null);

        String url = "http://img.example/qr/bg.png";
        String path = store.getStoreResource(new StoreSource(url)).blockingFirst().path;
        File file = new File(path);
        assertEquals(new File(app.getCacheDir(), "drawCache"), file.getParentFile());
        // the same path on another host is the same file; a long last segment is kept as it is
        assertEquals(path, store.getCacheFile("http://cdn.example/qr/bg.png").getAbsolutePath());
        assertEquals(32, file.getName().length());
        String longName = "0123456789abcdef0123456789abcdef.png";
        assertEquals(longName, store.getCacheFile("http://img.example/a/" + longName).getName());

        assertTrue(store.isReady());
        assertFalse(store.exists(url));
        assertTrue(file.createNewFile());
        assertTrue(store.exists(url));
        store.delete(url);
        assertFalse(store.exists(url));

        assertEquals("/data/bg.png", store.getStoreResource(new StoreSource("/data/bg.png")).blockingFirst().path);
    }
}
