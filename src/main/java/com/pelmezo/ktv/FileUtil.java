package com.pelmezo.ktv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the APNG player: the app's cache folder and a file copy. */
public final class FileUtil {
    private FileUtil() {
    }

    public static String getCacheDir() {
        return AppContext.getContext().getCacheDir().getPath();
    }

    /** Copies src to dst, making dst's folder; with deleteSource the source is removed after. */
    public static void copyFile(String src, String dst, boolean deleteSource) throws IOException {
        File target = new File(dst);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        if (deleteSource && !new File(src).delete()) {
            throw new IOException("cannot delete " + src);
        }
    }
}
