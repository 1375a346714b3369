package com.pelmezo.ktv;

/** A text of an animation with its font, size, alignment and color. */
public class DocumentData {
    public enum TextJustification {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }

    public final String text;
    public final String fontName;
    public final float size;
    public final TextJustification justification;
    public final int color;

    public DocumentData(String text, String fontName, float size, TextJustification justification, int color) {
        this.text = text;
        this.fontName = fontName;
        this.size = size;
        this.justification = justification;
        this.color = color;
    }
}
