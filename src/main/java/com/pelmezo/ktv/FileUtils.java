package com.pelmezo.ktv;

import java.io.File;

/**
 * Files on the device's storage.
 */
public class FileUtils {

    /** Deletes the files under a folder (and its sub-folders); the folder itself stays. */
    public static void deleteFiles(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file.getAbsolutePath());
            }
            file.delete();
        }
    }
}
