package com.pelmezo.ktv;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the song cache within its limits by deleting its least recently changed files first.
 */
public final class StorageCleaner {

    private StorageCleaner() {
    }

    /** Deletes the oldest files of dir until the files left take at most maxBytes. */
    public static void trimToSize(String dir, long maxBytes) {
        File[] files = oldestFirst(dir);
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                total -= length;
                KtvLog.info("StorageCleaner", "trimToSize deleted " + files[i]);
            }
        }
    }

    /** Deletes the oldest files of dir until its disk has at least bytes free. */
    public static void ensureFreeSpace(String dir, long bytes) {
        File folder = new File(dir);
        File[] files = oldestFirst(dir);
        for (int i = 0; i < files.length && folder.getUsableSpace() < bytes; i++) {
            if (files[i].delete()) {
                KtvLog.info("StorageCleaner", "ensureFreeSpace deleted " + files[i]);
            }
        }
    }

    private static File[] oldestFirst(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        return files;
    }
}
