package com.pelmezo.dotupapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmezo.shadows.ShadowJniDotUp;
import com.pelmezo.stubs.log.LogServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tracking events go through JniDotUp the way the app hands them in, and reach the log server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJniDotUp.class)
public class JniDotUpTest {
    private LogServer log;

    @After
    public void tearDown() {
        if (log != null) log.stop();
    }

    @Test
    public void eventsAreStoredThenUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As MyApplication.initEventTrack, before any log server is set: rows stay in the file.
        String path = app.getDatabasePath("UploadDot.db").getAbsolutePath();
        assertEquals(0, JniDotUp.DotUploadInit(1, path, 1, 1));
        assertEquals(0, JniDotUp.InsertDotUpData("https://log3.analytics.example/log/event?&_e=221&songName=a b"));
        assertEquals(1, rows(path));

        log = LogServer.start();
        assertEquals(0, JniDotUp.DotUploadInit(1, path, 1, 1));
        assertEquals(0, JniDotUp.InsertDotUpData("https://log3.analytics.example/log/event?&_e=222"));
        List<LogServer.Entry> got = log.received("log/event", 2, 10000);
        assertEquals(2, got.size());
        assertEquals("221", got.get(0).params.get("_e"));
        assertEquals("a b", got.get(0).params.get("songName"));
        assertEquals("222", got.get(1).params.get("_e"));
    }

    private static long rows(String path) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM dot", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
