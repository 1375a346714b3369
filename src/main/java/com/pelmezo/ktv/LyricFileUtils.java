/*
 * Creates an empty lyric file under DirConstants.LYRIC for a song record, naming it from the song
 * and singer names with an extension chosen by file type. It replaces any file already at that
 * path and returns the path, or null when the type is unknown.
 */
package com.pelmezo.ktv;

import com.pelmezo.data.local.constants.DirConstants;

import java.io.File;
import java.io.IOException;

public class LyricFileUtils {

    public static boolean makeDirs(String file) {
        // mkdirs returns false both when the directory already exists and when it could not be
        // created.
        return new File(file).mkdirs();
    }


    /**
     * 创建歌词文件
     */
    public static String createLyricFile(SongRecordEntity data) {

        String path = DirConstants.LYRIC + File.separator;

        if (!fileExists(path)) {
            makeDirs(path);
        }

        String type = data.getFileType();

        // The type must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "3":
                // fileName keeps only the last path segment, so a separator inside a name cannot
                // create subdirectories; for example, "A/B" + "C" + ".txt" gives "BC.txt".
                path = path + File.separator + fileName(data.getSongName() + data.getSingerName() + ".txt");
                break;
            case "4":
                path = path + File.separator + fileName(data.getSongName() + data.getSingerName() + ".apk");
                break;
            default:
                KtvLog.log("FileDownloadUtils", "未知歌词文件类型 = " + type);
                return null;
        }

        File downloadFile = null;

        try {
            downloadFile = new File(path);
            if (FileUtils2.fileExists(downloadFile.getPath())) {
                //如果文件已存在，则先删除文件
                boolean delete = downloadFile.delete();
                KtvLog.log("FileDownloadUtils", "歌词下载路径已存在，删除文件  = " + delete);
            }


            boolean newFile = downloadFile.createNewFile();

            KtvLog.log("FileDownloadUtils", "创建文件 = " + newFile);
        } catch (IOException e) {
            // An IOException is only logged, and the path is still returned even if creation
            // failed.
            KtvLog.log("FileDownloadUtils", "创建文件异常 = " + e.getMessage());
        }

        return downloadFile.getPath();

    }


    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    private static String fileName(String name) {
        return new File(name).getName();
    }

}
