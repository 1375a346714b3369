package com.pelmezo.ktv;

import android.graphics.Rect;

import androidx.collection.SparseArrayCompat;

import java.util.Map;

/**
 * What a text layer reads of its animation (the library's composition holds the library's own
 * glyph shapes): the glyphs by FontCharacter.hashFor, the fonts by name, and the bounds.
 */
public class LottieComposition {
    public final Rect bounds;
    public final Map<String, Font> fonts;
    public final SparseArrayCompat<FontCharacter> characters;

    public LottieComposition(Rect bounds, Map<String, Font> fonts, SparseArrayCompat<FontCharacter> characters) {
        this.bounds = bounds;
        this.fonts = fonts;
        this.characters = characters;
    }

    public Rect getBounds() {
        return bounds;
    }

    public Map<String, Font> getFonts() {
        return fonts;
    }

    public SparseArrayCompat<FontCharacter> getCharacters() {
        return characters;
    }
}
