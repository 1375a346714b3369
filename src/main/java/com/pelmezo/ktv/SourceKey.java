package com.pelmezo.ktv;

/**
 * Identity of one opened media url: two keys are equal only when they are the same object, so a
 * data source loader can tell a new source from a stale one even for the same url.
 */
public class SourceKey {
    public final String url;

    public SourceKey(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SourceKey{" + url + "}";
    }
}
