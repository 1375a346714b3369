package com.pelmezo.ktv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a bitmap from a uri whose scheme says where it is.
 */
public class BitmapLoader {

    public enum Scheme {
        FILE("file://");

        public final String prefix;

        Scheme(String prefix) {
            this.prefix = prefix;
        }

        public String wrap(String path) {
            return prefix + path;
        }

        public String crop(String uri) {
            return uri.substring(prefix.length());
        }
    }

    /** Null when the uri has no known scheme or the file doesn't decode. */
    public static Bitmap load(String uri, BitmapFactory.Options options) {
        if (uri != null && uri.startsWith(Scheme.FILE.prefix)) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(Scheme.FILE.crop(uri)))) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
