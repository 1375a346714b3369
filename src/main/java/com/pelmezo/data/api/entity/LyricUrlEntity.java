/*
 * Holds a lyric URL and an is_utf8 flag. The boolean getter is named isIs_utf8, after the field.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

@Keep
public class LyricUrlEntity {

    public String url;
    public boolean is_utf8;

    public String getUrl() {
        return url;
    }

    public boolean isIs_utf8() {
        return is_utf8;
    }

    public void setIs_utf8(boolean is_utf8) {
        this.is_utf8 = is_utf8;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
