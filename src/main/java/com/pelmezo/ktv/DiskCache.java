package com.pelmezo.ktv;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder of downloaded files kept under a size limit: when it holds more than maxSize bytes,
 * the oldest files are deleted until it holds at most trimSize.
 */
public class DiskCache {

    public static void init(String dir, long maxSize, long trimSize) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        File[] files = folder.listFiles(File::isFile);
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= maxSize) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= trimSize) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                total -= length;
            }
        }
    }
}
