package com.pelmezo.android.stb.util.file;

import android.content.Context;
import android.content.res.AssetManager;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {

    /**
     * Copies the asset file or folder assetPath to destPath, folders with all they hold.
     */
    public static void copyAssetContent(Context context, String assetPath, String destPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] children = assets.list(assetPath);
            if (children != null && children.length > 0) {
                new File(destPath).mkdirs();
                for (String child : children) {
                    copyAssetContent(context, assetPath + "/" + child, destPath + "/" + child);
                }
                return;
            }
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            Logger.error("AssetsUtil", "copy " + assetPath + " failed: " + e.getMessage());
        }
    }
}
