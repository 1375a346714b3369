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
    /** Letter spacing, in thousandths of an em. */
    public final int tracking;
    public final float lineHeight;
    public final float baselineShift;
    public final int strokeColor;
    public final float strokeWidth;
    /** Whether the stroke is drawn over the fill, or under it. */
    public final boolean strokeOverFill;

    public DocumentData(String text, String fontName, float size, TextJustification justification, int color,
                        int tracking, float lineHeight, float baselineShift, int strokeColor, float strokeWidth,
                        boolean strokeOverFill) {
        this.text = text;
        this.fontName = fontName;
        this.size = size;
        this.justification = justification;
        this.color = color;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baselineShift = baselineShift;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeOverFill = strokeOverFill;
    }
}
