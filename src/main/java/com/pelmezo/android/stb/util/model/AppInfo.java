/*
 * Serializable app description; the transient icon is not serialized and comes back null after
 * deserialization.
 */
package com.pelmezo.android.stb.util.model;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String AppLabel, MainActivityName, PkgName, apkVersion, CodeSize, DataSize, CacheSize;
    public transient Drawable AppIcon;
}
