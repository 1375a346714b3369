/*
 * Holds image-loading settings copied once from a mutable Builder whose public fields carry
 * defaults. The constructor raises the memory cache size to a floor chosen by memoryLevel. It also
 * supplies a default key generator and downloader when the builder leaves them null.
 */
package com.pelmezo.ktv;

import com.bumptech.glide.load.engine.cache.DiskCache;

public final class ImageConfig {
    /**
     * Memory level values compared in the constructor; any other level skips the memory cache
     * floor.
     */
    public static int lowLevel =0;
    public static int highLevel =1;
    public final int threadCount;
    public final int memoryCacheSize;
    public final int jpegQuality;
    public final int maxFrames;
    public final int priority;
    public final int delayMs;
    public final int memoryLevel;
    public final int diskCacheSize;
    public final BaseAuthManager downloader;

    public final DiskCache diskCache;
    public final StringMapper memoryCache;
    public final boolean useDiskFallback;
    public final boolean debugEnabled;

    public final BitmapPool bitmapPool;
    public final KeyGenerator keyGenerator;
    public final boolean enableLogging;




    /**
     * The floor is written back into the builder before it is copied, so the builder keeps the
     * raised value. Low level raises anything under 1024 to 1024, and high level raises anything
     * under 1048576 to 1048576. For example, 4096 at high level becomes 1048576, while the default
     * 2097152 stays as it is.
     */
    public ImageConfig(Builder builder) {

        this.debugEnabled        = builder.debugEnabled;
        this.memoryLevel        = builder.memoryLevel;
        this.threadCount = builder.threadCount;
        if(builder.memoryLevel==lowLevel){
            if(builder.memoryCacheSize <1024){
                builder.memoryCacheSize =1024;
            }
        }else if(builder.memoryLevel==highLevel){
            if(builder.memoryCacheSize <1024*1024){
                builder.memoryCacheSize =1024*1024;
            }
        }
        this.memoryCacheSize = builder.memoryCacheSize;

        this.diskCacheSize = builder.diskCacheSize;
        this.jpegQuality = builder.jpegQuality;
        this.maxFrames = builder.maxFrames;
        this.bitmapPool = builder.bitmapPool;
        this.keyGenerator = resolveKeyGenerator(builder.keyGenerator);
        this.priority = builder.priority;
        this.delayMs = builder.delayMs;
        this.enableLogging=builder.enableLogging;
        this.diskCache = builder.diskCache;
        this.memoryCache = builder.memoryCache;
        this.useDiskFallback = builder.useDiskFallback;
        // Without a supplied downloader, a new AuthTokenManager is created for each config.
        this.downloader = builder.downloader!=null?builder.downloader:new AuthTokenManager();


    }





    public final KeyGenerator resolveKeyGenerator(KeyGenerator custom) {
        // The default key joins url and tag with "_._" and uses nothing for a null tag: url "a"
        // with tag "b" gives "a_._b", and with a null tag gives "a_._".
        return custom != null ? custom : new KeyGenerator() {
            @Override
            public String generateKey(String url, String tag) {
                return url + "_._" + (tag != null ? tag : "");
            }
        };
    }




    // ==============================
    // Builder
    // ==============================
    public static class Builder {
        public boolean debugEnabled        = false;
        public int memoryLevel        = lowLevel;
        public int threadCount        = 3;


        /**
         * Defaults to 2097152, which is above both floors, so the constructor leaves it unchanged
         * at either level.
         */
        public int memoryCacheSize    = 2048 * 1024;

        /**
         * Defaults to 4194304; no floor is applied to the disk size.
         */
        public int diskCacheSize      = 4 * 1024 * 1024;

        public BaseAuthManager downloader = null;
        public BitmapPool bitmapPool          = null;
        public KeyGenerator keyGenerator      = null;

        public int jpegQuality        = 90;
        public int maxFrames          = 60;
        public  int priority=1;
        public int delayMs=500;
        public boolean enableLogging=true;
        public DiskCache diskCache = null;
        public StringMapper memoryCache=null;
        public boolean useDiskFallback = true;

        public ImageConfig build() {
            return new ImageConfig(this);
        }


    }
}
