package com.pelmezo.ktv;

/**
 * 搜索常量类
 */

public class SearchConstants {

    /**
     * These fields are static but not final, so any caller can reassign them.
     */
    public static String actionType = "action_type";

    public static String actionTypeSearch = "action_type_search";

    public static String extraSongName = "extra_song_name";

    public static String extraSingerName = "extra_singer_name";

    /** The names the launcher reads a voice search under: the same keys as those above. */
    public static String KEY_ACTION = actionType;

    public static String ACTION_SEARCH = actionTypeSearch;

    public static String KEY_SONG_NAME = extraSongName;

    public static String KEY_SINGER_NAME = extraSingerName;

}
