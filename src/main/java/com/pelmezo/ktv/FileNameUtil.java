package com.pelmezo.ktv;

/**
 * Local file names for downloaded URLs, as the draw cache names its files.
 */
public class FileNameUtil {

    public static String fromUrl(String url) {
        return new DrawCacheStore.FileNameGenerator().generateName(url);
    }
}
