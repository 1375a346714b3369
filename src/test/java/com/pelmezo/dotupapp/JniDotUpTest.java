package com.pelmezo.dotupapp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmezo.ktv.ClickStats;
import com.pelmezo.stubs.log.LogServer;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap's tracking event, built by EventTrackReporter, is stored by JniDotUp and reaches the log server. */
@RunWith(RobolectricTestRunner.class)
public class JniDotUpTest {
    private LogServer log;

    @After
    public void tearDown() {
        if (log != null) log.stop();
    }

    @Test
    public void eventsAreStoredThenUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start (MyApplication.initEventTrack) opens the file; before any log server is
        // set, rows stay in it.
        String path = app.getDatabasePath("UploadDot.db").getAbsolutePath();
        for (int i = 0; i < 200 && !new File(path).exists(); i++) Thread.sleep(25);
        ClickStats.onEvent("click_home_sort");
        assertEquals(1, rows(path));

        log = LogServer.start();
        ClickStats.onEvent("click_home_qrcode");
        List<LogServer.Entry> got = log.received("log/event", 2, 10000);
        assertEquals(2, got.size());
        assertEquals("click_home_sort", got.get(0).params.get("eventName"));
        assertEquals("carplay", got.get(0).params.get("_src"));
        assertEquals("click_home_qrcode", got.get(1).params.get("eventName"));
    }

    private static long rows(String path) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM dot", null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
