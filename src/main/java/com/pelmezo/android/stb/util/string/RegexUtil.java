package com.pelmezo.android.stb.util.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pattern helpers.
 */
public class RegexUtil {

    /** A song number: a run of at least six digits. */
    private static final Pattern SONG_NUMBER = Pattern.compile("\\d{6,}");

    /**
     * The first song number in the text (a url or a song file name), or null when there is none.
     */
    public static String getSongNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = SONG_NUMBER.matcher(text);
        return m.find() ? m.group() : null;
    }
}
