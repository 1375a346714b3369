/*
 * Stores byte arrays as files named by key inside one directory, which the constructor creates or
 * checks. saveFile empties the directory before each write, so only the newest entry remains. get
 * reads a whole file back into memory, and deleteFile removes one entry by key.
 */
package com.pelmezo.ktv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCache implements BitmapPool {
    public File directory = null;
    public String directoryPath = null;

    /**
     * Throws IOException for a null path, for a missing directory that mkdirs cannot create, or
     * for a path that exists but is not a directory.
     */
    public FileCache(String path) throws IOException {
        directoryPath = path;
        if (null == directoryPath) {
            throw new IOException("directory invalid");
        }
        directory = new File(directoryPath);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("mkdir failed");
        }
        if (!directory.isDirectory()) {
            throw new IOException("does not mkdir");
        }
    }

    @Override
    public byte[] get(String key) {
        File file = new File(directoryPath, key);
        FileInputStream fin = null;
        byte[] buffer = null;
        int size = 0;
        try {
            // A missing key gives length 0 and the stream open below throws, so size stays 0 and
            // the method returns null. An existing empty file also gives size 0 and returns null.
            buffer = new byte[(int) file.length()];
            fin = new FileInputStream(file);
            size = fin.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != fin) {
            try {
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (0 == size) {
            return null;
        }
        return buffer;
    }

    @Override
    public void saveFile(String key, byte[] img) {
        // listFiles gives null when the listing fails, and then nothing is written.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }

        // Only one entry is kept: clear the directory before writing
        if (files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i].getName());
            }
        }

        File file = new File(directoryPath, key);
        FileOutputStream fout = null;
        boolean failed = false;
        try {
            fout = new FileOutputStream(file);
            fout.write(img);
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
        }

        if (null != fout) {
            try {
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Removes whatever was created when opening or writing failed.
        if (failed) {
            file.delete();
        }
    }

    @Override
    public void deleteFile(String key) {
        if (null == key) {
            return;
        }
        File file = new File(directoryPath, key);
        file.delete();
    }
}
