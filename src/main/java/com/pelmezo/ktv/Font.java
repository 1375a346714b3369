package com.pelmezo.ktv;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/** A font of an animation's texts: its family and style, and the typeface found for it, if any. */
public class Font {
    public final String family;
    public final String style;
    @Nullable
    public final Typeface typeface;

    public Font(String family, String style, @Nullable Typeface typeface) {
        this.family = family;
        this.style = style;
        this.typeface = typeface;
    }

    public String getFamily() {
        return family;
    }

    public String getStyle() {
        return style;
    }

    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }
}
