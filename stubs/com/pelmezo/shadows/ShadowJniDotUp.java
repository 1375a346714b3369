// Host-side stand-in (Robolectric shadow) for the native event upload libraries behind JniDotUp
// (libDotUpload, libJniDotUp). DotUploadInit opens the SQLite database file it is given and takes
// its upload settings from HttpRequest.httpRequestUrl (the up-call the native side makes);
// InsertDotUpData stores each event URL as a row; a background thread sends the stored rows to
// the log server that the system property "carplay.log.server" names (loopback stand-in) and
// deletes those it accepted. Without the property the rows stay in the database.
package com.pelmezo.shadows;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmezo.dotupapp.HttpRequest;
import com.pelmezo.dotupapp.JniDotUp;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(JniDotUp.class)
public class ShadowJniDotUp {
    private static SQLiteDatabase db;
    private static ScheduledExecutorService uploader;
    private static int maxRows;
    private static int uploadCount;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized int DotUploadInit(int maxRows, String fileName, int cacheFlushCnt, int period) {
        try {
            reset();
            File file = new File(fileName);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS dot (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
            // The native side asks for its settings with an empty URL and gets the defaults;
            // without them it keeps the caller's.
            JSONObject config = new JSONObject(HttpRequest.httpRequestUrl(""));
            boolean ok = config.optInt("errCode") == 200;
            ShadowJniDotUp.maxRows = ok ? config.optInt("DotDbMaxCnt", maxRows) : maxRows;
            uploadCount = ok ? config.optInt("UploadMaxCnt", 1) : 1;
            int uploadPeriod = ok ? config.optInt("UploadPeriod", period) : period;
            uploader = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "dot-upload");
                t.setDaemon(true);
                return t;
            });
            uploader.scheduleWithFixedDelay(ShadowJniDotUp::upload, uploadPeriod, uploadPeriod, TimeUnit.SECONDS);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    @Implementation
    protected static synchronized int InsertDotUpData(String str) {
        if (db == null || str == null) return -1;
        ContentValues values = new ContentValues();
        values.put("data", str);
        db.insert("dot", null, values);
        // Beyond the row limit the oldest rows go.
        db.execSQL("DELETE FROM dot WHERE id NOT IN (SELECT id FROM dot ORDER BY id DESC LIMIT ?)",
                new Object[]{maxRows});
        if (count() >= uploadCount) uploader.execute(ShadowJniDotUp::upload);
        return 0;
    }

    private static long count() {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM dot", null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** Sends each stored row, oldest first, to the log server and deletes the accepted ones. */
    private static void upload() {
        String server = System.getProperty("carplay.log.server");
        if (server == null || server.isEmpty()) return;
        while (true) {
            long id;
            String data;
            synchronized (ShadowJniDotUp.class) {
                if (db == null) return;
                try (Cursor c = db.rawQuery("SELECT id, data FROM dot ORDER BY id LIMIT 1", null)) {
                    if (!c.moveToFirst()) return;
                    id = c.getLong(0);
                    data = c.getString(1);
                }
            }
            if (!send(server, data)) return;
            synchronized (ShadowJniDotUp.class) {
                if (db == null) return;
                db.delete("dot", "id = ?", new String[]{String.valueOf(id)});
            }
        }
    }

    /** GETs the row's path and query from the log server, each value URL-encoded. */
    private static boolean send(String server, String row) {
        try {
            String rest = row.replaceFirst("^\\w+://[^/]+/", "");
            int q = rest.indexOf('?');
            StringBuilder url = new StringBuilder(server.endsWith("/") ? server : server + "/")
                    .append(q < 0 ? rest : rest.substring(0, q)).append('?');
            if (q >= 0) {
                for (String pair : rest.substring(q + 1).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    url.append(eq < 0 ? pair : pair.substring(0, eq)).append('=')
                            .append(eq < 0 ? "" : URLEncoder.encode(pair.substring(eq + 1), StandardCharsets.UTF_8.name()))
                            .append('&');
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            int code = conn.getResponseCode();
            conn.getInputStream().close();
            return code == 200;
        } catch (Exception e) {
            return false;
        }
    }

    @Resetter
    public static synchronized void reset() {
        if (uploader != null) uploader.shutdownNow();
        uploader = null;
        if (db != null) db.close();
        db = null;
    }
}
