package com.pelmezo.android.stb.util.model;

/**
 * Media information a media server gives for a file ("?avinfo"): its container format.
 */
public class AvInfo {
    public Format format;

    public Format getFormat() {
        return format;
    }

    /** The container: its size in bytes, as the server writes it. */
    public static class Format {
        public String size;

        public String getSize() {
            return size;
        }
    }
}
