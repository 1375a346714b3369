/*
 * Resolves songs to local media files and checks whether they exist. Lookups try the song id with
 * .ts, .ls, .kls, .mp3, .wav and .mpg in that order, then fall back to a CacheManager entry. A
 * valid entry whose file is gone is dropped from the cache. checkSongPath accepts paths ending in
 * those same six extensions and can rename a file on disk to trim an extra trailing suffix.
 * buildSongParams packs a path and playback options into a JSON string.
 */
package com.pelmezo.ktv;

import android.text.TextUtils;

import com.pelmezo.data.local.constants.DirConstants;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SongFileUtils {
    private static final String TAG = "SongUtils";

    public static String toLocalPath(String songUrl) {
        String filePath = "";
        if (!TextUtils.isEmpty(songUrl)) {
            if (songUrl.startsWith("file://")) {
                filePath = songUrl.substring("file://".length());
            } else if (songUrl.startsWith("/")) {
                filePath = songUrl;
            }
            filePath = checkSongPath(filePath);
        }
        return filePath;
    }

    public static String findSongFile(String songDir, int songId) {
        // The first existing match wins, so a .ts file hides a .mp3 with the same id. The result
        // is that absolute path, the cached path, or "" when nothing is found.
        File file = new File(songDir + File.separator + songId + ".ts");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file = new File(songDir + File.separator + songId + ".ls");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file = new File(songDir + File.separator + songId + ".kls");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file = new File(songDir + File.separator + songId + ".mp3");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file = new File(songDir + File.separator + songId + ".wav");
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        file = new File(songDir + File.separator + songId + ".mpg");
        if (file.exists()) {
            return file.getAbsolutePath();
        }


        CacheEntry entry = CacheManager.getInstance(AppContext.getContext()).getEntry(songId);
        // A valid entry with an empty or missing file is removed from the cache. An entry that is
        // not valid is left alone, and "" is returned.
        if (entry != null && entry.isValid()) {
            String filePath = entry.getFilePath();
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                return filePath;
            } else {
                CacheManager.getInstance(AppContext.getContext()).removeEntry(songId);
            }
        }

        return "";
    }

    public static String checkSongPath(String songPath) {
        // 路径判空
        if (TextUtils.isEmpty(songPath)) {
            return songPath;
        }
        // 是合法路径(从路径后缀判断)
        else if (songPath.endsWith(".ts") ||
                songPath.endsWith(".ls") ||
                songPath.endsWith(".kls") ||
                songPath.endsWith(".mp3") ||
                songPath.endsWith(".wav") ||
                songPath.endsWith(".mpg")) {
            KtvLog.debug(TAG, "checkSongPathCorrect()路径合法：" + songPath);
            return songPath;
        }
        // 路径不合法时
        else {
            KtvLog.debug(TAG, "checkSongPathCorrect()路径不合法：" + songPath);
            File file;
            try {
                file = new File(songPath);
                String fileName = file.getName();
                // Only the first two dot-separated parts of the name are kept. For example,
                // ".../123.ts.tmp" splits into "123", "ts" and "tmp" and becomes ".../123.ts". A
                // name with one dot or none, or one whose second part is not an accepted
                // extension, leaves the path unchanged.
                String[] splitNames = fileName.split("\\.");
                // 文件名含多个后缀时
                if (splitNames.length > 2) {
                    // 替换不合法文件名之后
                    String suffixReplace = splitNames[0] + "." + splitNames[1];
                    // 原文件改名为合法文件名
                    String newSongPath = file.getParent() + File.separator + suffixReplace;
                    // 是合法路径(从新路径后缀判断)
                    if (newSongPath.endsWith(".ts") ||
                            newSongPath.endsWith(".ls") ||
                            newSongPath.endsWith(".kls") ||
                            newSongPath.endsWith(".mp3") ||
                            newSongPath.endsWith(".wav") ||
                            newSongPath.endsWith(".mpg")) {
                        // 新文件路径
                        File newFile = new File(newSongPath);
                        // 目标文件没有存在
                        if (!newFile.exists()) {
                            // 找到原始文件
                            if (file.exists()) {
                                // The file is renamed on disk, so later lookups find it under the
                                // trimmed name.
                                file.renameTo(newFile);
                                KtvLog.debug(TAG, "checkSongPathCorrect()文件路径修改为：" + newSongPath);
                                return newSongPath;
                            } else {
                                KtvLog.debug(TAG, "checkSongPathCorrect()无效的文件路径：" + songPath);
                            }
                        }
                        // 目标文件存在
                        else {
                            // If a file with the trimmed name already exists, its path is returned
                            // and the original file is not touched.
                            return newSongPath;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when the original file is missing, the trimmed suffix is still not accepted, or
        // an exception occurred; the input path is returned.
        return songPath;
    }

    public static String buildSongParams(String path, String resolution, boolean is265) {
        // "ls" is always "0". A failed put only prints a stack trace, so the result may lack the
        // keys after it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("musicno", path);
            jsonObject.put("is265", is265 ? "1" : "0");
            jsonObject.put("resolution", resolution);
            jsonObject.put("ls", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public static boolean songFileExists(int songId) {
        // Uses the same search order as findSongFile but only in the videos folder, and gives a
        // boolean instead of a path. It also removes a valid cache entry whose file is missing.
        File file = new File(DirConstants.VIDEOS + File.separator + songId + ".ts");
        if (file.exists()) {
            return true;
        }
        file = new File(DirConstants.VIDEOS + File.separator + songId + ".ls");
        if (file.exists()) {
            return true;
        }
        file = new File(DirConstants.VIDEOS + File.separator + songId + ".kls");
        if (file.exists()) {
            return true;
        }
        file = new File(DirConstants.VIDEOS + File.separator + songId + ".mp3");
        if (file.exists()) {
            return true;
        }
        file = new File(DirConstants.VIDEOS + File.separator + songId + ".wav");
        if (file.exists()) {
            return true;
        }
        file = new File(DirConstants.VIDEOS + File.separator + songId + ".mpg");
        if (file.exists()) {
            return true;
        }

        CacheEntry entry = CacheManager.getInstance(AppContext.getContext()).getEntry(songId);
        if (entry != null && entry.isValid()) {
            String filePath = entry.getFilePath();
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                return true;
            } else {
                CacheManager.getInstance(AppContext.getContext()).removeEntry(songId);
            }
        }
        return false;
    }
}
