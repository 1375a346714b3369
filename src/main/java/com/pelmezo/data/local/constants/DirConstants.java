/*
 * Defines the app's storage layout as absolute path strings under a hidden ".kbar" folder inside
 * the app-specific external files directory. Each path is tagged with AutoCreate, and NO_MEDIA is
 * the only one flagged as a plain file rather than a directory. Once every field is set, the
 * static initializer hands the class to FileUtils2.ensureAutoCreateFiles.
 */
package com.pelmezo.data.local.constants;

import androidx.annotation.Keep;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.FileUtils2;
import com.pelmezo.utils.annotations.AutoCreate;

import java.io.File;

@Keep
public final class DirConstants {

    /**
     * Resolved once at class load through AppContext, so the context must be available before any
     * constant here is touched; if getExternalFilesDir returns null, the File constructor treats
     * ".kbar" as a relative path.
     */
    public static final File ROOT = new File( AppContext.getContext().getExternalFilesDir(null), ".kbar" );

    @AutoCreate
    public static final String ROOT_PATH = ROOT.getAbsolutePath();

    @AutoCreate
    public static final String LOGCAT = ROOT_PATH + File.separator + "logcat";

    /**
     * 数据缓存目录
     */
    @AutoCreate
    public static final String DATA_CACHE = ROOT_PATH + File.separator + "cache";

    /**
     * 配置文件保存目录
     */
    @AutoCreate
    public static final String CONFIG_DIR = ROOT_PATH + File.separator + "configs";

    /**
     * 图片保存目录
     */
    @AutoCreate
    public static final String IMAGE_CACHE = ROOT_PATH + File.separator + "imageCache";

    /**
     * 录音文件保存目录
     */
    @AutoCreate
    public static final String AUDIO_RECORD = ROOT_PATH + File.separator + "audioCache";

    @AutoCreate
    public static final String VIDEOS = ROOT_PATH + File.separator + "videos";

    /**
     * 下载歌曲保存目录
     */
    @AutoCreate
    public static final String DOWNLOAD = ROOT_PATH + File.separator + "download";

    /**
     * 下载歌词保存目录
     */
    @AutoCreate
    public static final String LYRIC = ROOT_PATH + File.separator + "lyric";

    /**
     * 不让IMAGE VIDEOS AUDIO_RECORD 目录 被扫描
     */
    @AutoCreate(isDirectory = false)
    public static final String NO_MEDIA = ROOT_PATH + File.separator + ".nomedia";

    @AutoCreate
    public static final String SCORE = ROOT_PATH + File.separator + "score";

    /**
     * 音效配置文件保存目录
     */
    @AutoCreate
    public static final String AUDIO_EFFECT = ROOT_PATH + File.separator + "audioEffect";

    static {
        // Placed after every field because static initializers run in textual order, so all paths
        // are assigned before this call runs.
        FileUtils2.ensureAutoCreateFiles(DirConstants.class);
    }
}
