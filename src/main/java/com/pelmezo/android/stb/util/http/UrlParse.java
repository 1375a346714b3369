package com.pelmezo.android.stb.util.http;

/**
 * Url pieces.
 */
public class UrlParse {

    /**
     * The url without scheme, query and fragment: "http://h:80/a/b.ts?x=1" gives "h:80/a/b.ts".
     * A plain path is returned without its query.
     */
    public static String getUrlHostAndPath(String url) {
        if (url == null) {
            return "";
        }
        String s = url;
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int cut = s.length();
        int q = s.indexOf('?');
        if (q >= 0) {
            cut = q;
        }
        int f = s.indexOf('#');
        if (f >= 0 && f < cut) {
            cut = f;
        }
        return s.substring(0, cut);
    }
}
