package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.local.constants.DirConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * The songs' tone files for scoring. The backend's user info names the scoreable songs
 * (score_playlist, song ids separated by commas) and where a song's file is
 * (score_url_format, with %s for the song id); a file is kept as new_ID.txt in DirConstants.SCORE.
 */
public class ScoreFileManager {
    private static final ScoreFileManager INSTANCE = new ScoreFileManager();
    private final Object downloadLock = new Object();
    public final Set<String> scoreAbleIds = new HashSet<>();
    public String urlFormat;

    public static ScoreFileManager getInstance() {
        return INSTANCE;
    }

    public synchronized void fetchScore(String playlist, String urlFormat) {
        scoreAbleIds.clear();
        if (playlist != null) {
            for (String id : playlist.split(",")) {
                if (!id.trim().isEmpty()) {
                    scoreAbleIds.add(id.trim());
                }
            }
        }
        this.urlFormat = urlFormat;
    }

    /**
     * Takes the list from the user info the first time it is there.
     */
    public final synchronized void ensureFetched() {
        if (urlFormat == null) {
            ThunderUserInfoEntity info = UserInfoManager.getInstance().getUserInfo();
            if (info != null && info.getScoreUrlFormat() != null) {
                fetchScore(info.getScorePlaylist(), info.getScoreUrlFormat());
            }
        }
    }

    public boolean isScoreAble(String songId) {
        ensureFetched();
        synchronized (this) {
            return scoreAbleIds.contains(songId) || getFile(songId).exists();
        }
    }

    public File getFile(String songId) {
        return new File(DirConstants.SCORE, "new_" + songId + ".txt");
    }

    public void loadScoreFile(String songId) {
        ExecutorHelper.getExecutor().execute(() -> download(songId));
    }

    /**
     * Fetches the file unless it is there; false when it can't be had.
     */
    public boolean download(String songId) {
        synchronized (downloadLock) {
            File file = getFile(songId);
            if (file.exists()) {
                return true;
            }
            ensureFetched();
            String format;
            synchronized (this) {
                format = urlFormat;
            }
            if (format == null) {
                KtvLog.error("ScoreFileManager", "no score url for " + songId);
                return false;
            }
            File part = new File(file.getPath() + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(String.format(format, songId)).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        KtvLog.error("ScoreFileManager", songId + " answered " + connection.getResponseCode());
                        return false;
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                return part.renameTo(file);
            } catch (IOException e) {
                KtvLog.error("ScoreFileManager", "download " + songId + ": " + e.getMessage());
                part.delete();
                return false;
            }
        }
    }
}
